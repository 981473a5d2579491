/*
 * Shows a one-time code for the signed-in user. On creation it binds its views and posts the
 * stored API key and the session username to the OTP endpoint, handing the reply to
 * GenerateCodeResponseListener. The refresh image is wired to GenerateCodeClickListener, which
 * also receives this activity. The two static helpers turn an expiry timestamp into a count of
 * seconds, then size the progress bar to that count and start an OtpCountdownTimer. The running
 * timer and the elapsedSeconds counter are kept in fields of the activity.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ActivityGenerateCode extends ActivityController {
    MyTextView codeText;
    MyTextView timerText;
    MyTextView expiredText;
    private MyTextView userNameText;
    ProgressBar progressBar;
    ImageView refreshButton;

    /**
     * Reset to 0 by startCountdown each time a countdown begins; that is the only write to it in
     * this class.
     */
    int elapsedSeconds = 0;
    /**
     * Pixels of progress-bar width per second of countdown, used by startCountdown.
     */
    int widthScale = 18;
    CountDownTimer countDownTimer;

    /**
     * Assigned in onCreate before fetchCode runs, because fetchCode passes it to SessionManager
     * and ServerRequest.
     */
    Context context;

    /**
     * Resize the progress bar for the given duration and start the countdown
     *
     * @param activity Activity holding the progress bar
     * @param seconds  Countdown length in seconds
     */
    static void startCountdown(ActivityGenerateCode activity, long seconds) {
        activity.elapsedSeconds = 0;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;
        params.height = 25;
        // Width grows linearly with the duration: a 30-second code gives 18 × 30 = 540 px, while
        // the height stays fixed at 25 px.
        params.width = (int) (activity.widthScale * seconds);
        params.setMargins(50, 0, 50, 0);
        activity.progressBar.setLayoutParams(params);
        activity.progressBar.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        // The duration is converted to milliseconds with a long multiply, and the same layout
        // params object is handed to the timer along with the activity.
        activity.countDownTimer = new OtpCountdownTimer(activity, seconds * 1000L, params);
        activity.countDownTimer.start();
    }

    /**
     * Get countdown time from now to giving timestamp
     *
     * @param expiredTime Time to countdown
     * @return Time interval from now to giving timestamp
     */
    static long secondsUntil(String expiredTime) {
        long time_diff;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date endDate;
        try {
            endDate = simpleDateFormat.parse(expiredTime);
            // The millisecond difference is integer-divided by 1000, truncating toward zero, so an
            // expiry 29.4 s ahead gives 29. The pattern is parsed in the device's default time
            // zone.
            time_diff = (endDate.getTime() - System.currentTimeMillis()) / 1000;

        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable timestamp counts as zero seconds left, so the method then returns 1.
            time_diff = 0;
        }

        // One second is added to the truncated value: 29.4 s ahead returns 30, and a time 5.5 s in
        // the past returns -5 + 1 = -4.
        return time_diff + 1;

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_generate_code);

        context = this;
        setupToolbar(getString(R.string.nav_generate_code));

        codeText = (MyTextView) findViewById(R.id.tv_code);
        timerText = (MyTextView) findViewById(R.id.tv_timer);
        expiredText = (MyTextView) findViewById(R.id.tv_expired);
        userNameText = (MyTextView) findViewById(R.id.tv_user_name);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        refreshButton = (ImageView) findViewById(R.id.iv_refresh);

        // The code is requested as soon as the views are bound, before the refresh button gets its
        // listener.
        fetchCode();

        refreshButton.setOnClickListener(new GenerateCodeClickListener(this));


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    final void fetchCode() {

        // getInstance is called with this context before the static getUser, the same order every
        // activity here uses.
        SessionManager.getInstance(context);
        final UserSession user = SessionManager.getUser();

        final Map<String, String> requestHeader = new HashMap<>();
        requestHeader.put("Accept", "application/json");


        // Request POST parameters
        final Map<String, String> requestParams = new HashMap<>();
        // The body carries the app's API key and the session username; the loading layout is given
        // to ServerRequest with the request.
        requestParams.put("secret_key", AppConstants.apiKey);
        requestParams.put("username", user.getUsername());

        // Server request with pass headers and params
        new ServerRequest(context, AppConstants.userOtpUrl, Request.Method.POST, requestParams, requestHeader, new GenerateCodeResponseListener(this), findViewById(R.id.layout_loading));

    }
}
