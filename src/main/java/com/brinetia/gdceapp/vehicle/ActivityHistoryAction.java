/*
 * Lists past searches stored as a JSON array in a local file and lets the user replay or remove
 * them. loadHistory rebuilds the list from that file whenever the activity is created or
 * restarted. Tapping an entry rebuilds its original request parameters and, by search_type, sends
 * a QR, seal or mobile-API request whose reply goes to a type-specific callback built with this
 * activity. Removing an entry shows an undo strip and starts a six-second
 * HistoryActionCountdownTimer that carries the item position. The running timer, elapsed,
 * undoState and updateProgress sit in package-visible members next to it.
 */
package com.brinetia.gdceapp.vehicle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.HistoryAdapter;
import com.brinetia.gdceapp.adapter.OnItemClickListener;
import com.brinetia.gdceapp.adapter.OnRemoveListener;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;
import com.brinetia.gdceapp.utils.SpacingItemDecoration;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHistoryAction extends ActivityController implements OnRemoveListener, OnItemClickListener {
    //listen history item methods

    private RecyclerView recyclerView;
    /**
     * Replaced by loadHistory only when the file has entries; an empty or unreadable file leaves
     * this field holding the previous adapter while the list is detached from it.
     */
    private HistoryAdapter adapter;
    Context context;

    ProgressBar progressBar;
    MyTextView timeText;
    View undoLayout;
    private RelativeLayout loadingLayout;
    /**
     * Set to 1 when a removal starts its undo countdown; nothing in this class sets it back.
     */
    int undoState;
    CountDownTimer countDownTimer;
    int elapsed = 0;
    /**
     * Starts at 250, the value onCreate gives the progress bar's secondary progress; onRemove
     * lowers it to 6 for every undo countdown.
     */
    int timeoutSeconds = 250;
    /**
     * Name of the header that carries each stored search's header_method value on mobile-API
     * requests.
     */
    private String methodHeader = "X-GDCE-MOBILE-METHOD";
    /**
     * Cleared before a vignette replay; no other code in this class writes it.
     */
    String currentValue;//pass value for recent use

    /**
     * Load display past history search
     */
    final void loadHistory() {

        // The file text must parse as a JSON array; a parse failure only shows the empty-state
        // message and leaves the list as it was.
        try {
            String fileName = AppConstants.historySearchFile;
            AppUtils appUtils = AppUtils.getInstance();
            String historyJson = appUtils.readFileText(context, fileName);

            JSONArray historySearches = new JSONArray(historyJson);
            if (historySearches.length() > 0) {
                findViewById(R.id.tv_no_content).setVisibility(View.GONE);
                // A new adapter is set only when there are entries; an empty array clears any
                // earlier adapter.
                adapter = new HistoryAdapter(this.context, historySearches, fileName);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                findViewById(R.id.tv_no_content).setVisibility(View.VISIBLE);
                recyclerView.setAdapter(null);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            findViewById(R.id.tv_no_content).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onRemove(int position) {

            // The undo strip is made visible before the timer starts, so its cancel listener can
            // be reached while the countdown runs.
            undoLayout.setVisibility(View.VISIBLE);

        elapsed = 0;
        // Stops any countdown left from an earlier removal. On the first removal the field is
        // still null, and the resulting NullPointerException is swallowed by the catch.
        try {
            countDownTimer.cancel();
        } catch (Exception ex) {
            //just in Case
        }
        undoState = 1;
        timeoutSeconds = 6;
        // 6 × 1000 = 6000 ms; the removed position travels with the timer.
        countDownTimer = new HistoryActionCountdownTimer(ActivityHistoryAction.this, timeoutSeconds * 1000, position);
        countDownTimer.start();

    }
    /**
     * Package-private accessor for the adapter field, which changes only as described on that
     * field.
     */
    HistoryAdapter getAdapter(){ return this.adapter; }

    /**
     * Max and secondary progress are both set to phase, so the secondary track always fills the
     * bar and the primary shows index out of phase: index 2, phase 6 fills a third.
     */
    public final void updateProgress(int index, int phase) {

        progressBar.setMax(phase);
        progressBar.setSecondaryProgress(phase);
        progressBar.setProgress(index);

    }

    @Override
    public final void onItemClick(JSONObject historyObj) {
        try {
            // All three keys are read before the switch, so a record missing value, header_method
            // or params throws JSONException and sends nothing, even for search types that ignore
            // header_method.
            String registerValue = historyObj.getString("value");
            String headerMethodValue = historyObj.getString("header_method");

            //convert object to json type
            JSONObject requestParamsJson = new JSONObject(historyObj.getString("params"));


            // Each top-level key of the stored params is copied with getString into the map that
            // the request helpers take; an empty object yields an empty map.
            HashMap<String, String> requestParams = new HashMap();
            if (requestParamsJson.length() > 0) {
                Iterator<String> iter = requestParamsJson.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    requestParams.put(key, requestParamsJson.getString(key));
                }
            }
            // search_type picks the endpoint and callback; a value outside 0–6 matches no case, so
            // the tap does nothing.
            switch (historyObj.getInt("search_type")) {
                case 0://call qr search

                    ReceiptHelper receiptHelper = ReceiptHelper.getInstance();
                    // QR replays go through ReceiptHelper instead of ServerRequest and show the
                    // layout_loading view looked up here.
                    receiptHelper.sendQrRequest(ActivityHistoryAction.this.context, requestParams, new QrVehicleResultCallback(this,  registerValue, requestParams), findViewById(R.id.layout_loading));

                    break;

                case 1://vignette

                    SessionManager.getInstance(ActivityHistoryAction.this);
                    final UserSession vignetteUser = SessionManager.getUser();
                    final Map<String, String> vignetteHeader = new HashMap<>();
                    vignetteHeader.put("Accept", "application/json");
                    vignetteHeader.put("Authorization", "Bearer "+ vignetteUser.getToken());
                    // Types 1, 2, 3, 4 and 6 all POST to mobileApiUrl with a bearer token; they
                    // differ only in the method header value and in the callback that handles the
                    // reply.
                    vignetteHeader.put(methodHeader, headerMethodValue);
                    // currentValue is cleared only in this branch, before the request is sent.
                    currentValue = null;
                    // The callback constructors take their arguments in different orders: this one
                    // takes the method before the params, PlateResultCallback takes the params
                    // before the method, so keep each order when editing.
                    new ServerRequest(ActivityHistoryAction.this.context, AppConstants.mobileApiUrl, Request.Method.POST, requestParams, vignetteHeader, new VignetteResultCallback(this,headerMethodValue,requestParams,registerValue), ActivityHistoryAction.this.loadingLayout);

                    break;

                case 2://plate

                    SessionManager.getInstance(ActivityHistoryAction.this);
                    final UserSession sessionUser1 = SessionManager.getUser();
                    final Map<String, String> headerPlate = new HashMap<>();
                    headerPlate.put("Accept", "application/json");
                    headerPlate.put("Authorization", "Bearer " + sessionUser1.getToken());
                    headerPlate.put(methodHeader, headerMethodValue);
                    new ServerRequest(ActivityHistoryAction.this.context, AppConstants.mobileApiUrl, Request.Method.POST, requestParams, headerPlate, new PlateResultCallback(this, requestParams, headerMethodValue, registerValue), ActivityHistoryAction.this.loadingLayout);

                    break;

                case 3:

                    SessionManager.getInstance(ActivityHistoryAction.this.context);
                    String trasportDocToken = SessionManager.getUser().getToken();
                    final Map<String, String> transportHeader = new HashMap<>();
                    transportHeader.put("Authorization", "Bearer " + trasportDocToken);
                    transportHeader.put("Accept", "application/json");
                    transportHeader.put(methodHeader, headerMethodValue);
                    new ServerRequest(ActivityHistoryAction.this.context, AppConstants.mobileApiUrl, Request.Method.POST, requestParams, transportHeader, new TransportDocResultCallback(this, headerMethodValue, requestParams, registerValue), ActivityHistoryAction.this.loadingLayout);

                    break;

                case 4://petroleum

                    SessionManager.getInstance(ActivityHistoryAction.this.context);
                    UserSession basicUser = SessionManager.getUser();
                    final Map<String, String> basicHeader = new HashMap<>();
                    basicHeader.put("Authorization", "Bearer " + basicUser.getToken());
                    basicHeader.put("Accept", "application/json");
                    basicHeader.put(methodHeader, headerMethodValue);
                    new ServerRequest(ActivityHistoryAction.this.context, AppConstants.mobileApiUrl, Request.Method.POST, requestParams, basicHeader, new PetroleumResultCallback(this, requestParams, headerMethodValue, registerValue), ActivityHistoryAction.this.loadingLayout);

                    break;

                case 5://seal

                    // Seal replays ignore the stored params and header_method. A fresh map holds
                    // only seal_number, taken from the record's value, and goes to searchSealUrl
                    // without the method header.
                    String sealNumber = historyObj.getString("value");
                    SessionManager.getInstance(ActivityHistoryAction.this.context);
                    final UserSession seaUser = SessionManager.getUser();
                    final Map<String, String> header = new HashMap<>();
                    header.put("Accept", "application/json");
                    header.put("Authorization", "Bearer " + seaUser.getToken());
                    final HashMap<String, String> paramsSeal = new HashMap<>();
                    paramsSeal.put("seal_number", sealNumber);
                    new ServerRequest(ActivityHistoryAction.this.context, AppConstants.searchSealUrl, Request.Method.POST, paramsSeal, header, new SealResultCallback(this, sealNumber, paramsSeal), ActivityHistoryAction.this.loadingLayout);

                    break;

                case 6://sad
                    SessionManager.getInstance(ActivityHistoryAction.this.context);
                    UserSession sadUser = SessionManager.getUser();
                    Map<String, String> sadHeader = new HashMap<>();
                    sadHeader.put("Accept", "application/json");
                    sadHeader.put("Authorization", "Bearer " + sadUser.getToken());
                    sadHeader.put(methodHeader, headerMethodValue);
                    new ServerRequest(ActivityHistoryAction.this.context, AppConstants.mobileApiUrl, Request.Method.POST, requestParams, sadHeader, new SadResultCallback(this, requestParams, headerMethodValue, registerValue), ActivityHistoryAction.this.loadingLayout);

                    break;
            }


        } catch (JSONException j) {
            j.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * A replayed search is cached again at the top, so the list is read again on return from its
     * result screen; the remove positions then match the file.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadHistory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history_action);
        setupToolbar(getString(R.string.activity_history_action));

        context = this;

        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);

        // The RecyclerView and its vertical layout manager must be in place before loadHistory,
        // which attaches the adapter to it.
        recyclerView = ((Activity) context).findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        int spacingDP = context.getResources().getDimensionPixelSize(R.dimen.margin10);
        // Item spacing is the pixel size of the margin10 dimension.
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacingDP));
        loadHistory();


        progressBar = findViewById(R.id.progress_bar);
        undoLayout = findViewById(R.id.linear_undo);
        timeText = findViewById(R.id.tv_time);

        // Turns the progress bar a quarter turn counter-clockwise about its own centre.
        // setFillAfter keeps that rotation once the animation, which has the default zero
        // duration, ends.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0,
                -90,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        rotateAnimation.setFillAfter(true);
        progressBar.startAnimation(rotateAnimation);
        // The secondary progress starts at the initial timeoutSeconds of 250, before any removal
        // sets it to 6.
        progressBar.setSecondaryProgress(timeoutSeconds);
        progressBar.setProgress(0);

        // Taps on the undo strip go to HistoryActionCancelListener, which is given this activity.
        undoLayout.setOnClickListener(new HistoryActionCancelListener(this));

    }

}
