/*
 * Counts down an OTP's lifetime in one-second steps, updating the seconds label, a progress bar's
 * width and the colours. When it ends, it blanks the code and re-enables the refresh button. The
 * width is written into the LayoutParams passed in, which the activity also holds, rather than set
 * through setLayoutParams here.
 */
package com.brinetia.gdceapp.vehicle;

import android.os.CountDownTimer;
import android.widget.LinearLayout;

import com.brinetia.gdceapp.R;

final class OtpCountdownTimer extends CountDownTimer {

    final ActivityGenerateCode activity;
    final LinearLayout.LayoutParams params;

    OtpCountdownTimer(ActivityGenerateCode activity, long millisInFuture, LinearLayout.LayoutParams params) {
        super(millisInFuture, 1000);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void onFinish() {
        // Six dashes replace the expired code; the two message texts in this class are fixed
        // strings in code, not resources.
        activity.codeText.setText("------");
        activity.expiredText.setText("\u179f\u17bc\u1798\u1785\u17bb\u1785\u1794\u17ca\u17bc\u178f\u17bb\u1784\u1781\u17b6\u1784\u1780\u17d2\u179a\u17c4\u1798\u178a\u17be\u1798\u17d2\u1794\u17b8\u1791\u1791\u17bd\u179b\u1794\u17b6\u1793\u179b\u17c1\u1781\u1780\u17bc\u178a\u1790\u17d2\u1798\u17b8");
        activity.timerText.setText("");
        activity.refreshButton.setEnabled(true);
        params.width = 0;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.elapsedSeconds++;
        activity.expiredText.setText("\u179b\u17c1\u1781\u1780\u17bc\u178a\u1793\u17c1\u17c7\u1793\u17b9\u1784\u1795\u17bb\u178f\u1780\u17c6\u178e\u178f\u17cb\u1780\u17d2\u1793\u17bb\u1784\u179a\u1799\u17c8\u1796\u17c1\u179b ");
        // Seconds left, modulo 60: 9800 ms gives 9.
        int sec = (int) (millisUntilFinished / 1000) % 60;
        activity.timerText.setText(sec + "s");
        // The bar is widthScale pixels per remaining second: widthScale 10 and 30 s give 300, and
        // it shrinks by widthScale each tick.
        params.width = activity.widthScale * (sec);
        int color = R.color.colorPrimary;
        // At 10 s or fewer, both the bar and the code switch to expired_color; 11 s still uses
        // colorPrimary.
        if (sec <= 10) {
            color = R.color.expired_color;
        }
        activity.progressBar.setBackgroundColor(activity.getResources().getColor(color));
        activity.codeText.setTextColor(activity.getResources().getColor(color));
    }
}
