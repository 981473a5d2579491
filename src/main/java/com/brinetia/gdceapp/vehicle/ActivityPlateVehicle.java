/*
 * Lets a user search for a vehicle by number. On creation it styles a four-option radio toggle and
 * the input field, fetches the province list with a GET request, and wires the search button to a
 * click listener that receives this activity. The static helpers take the activity explicitly and
 * read its fields: isValidInput gates a search, searchVehicle posts the number, the province and
 * the coordinates taken from the launching intent, and resetForm clears the field afterwards. A
 * vertical history list sits in a panel that is handed, together with the toolbar icon, to the
 * controller's overlay handling on back presses.
 */
package com.brinetia.gdceapp.vehicle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyEditText;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;
import com.brinetia.gdceapp.utils.SpacingItemDecoration;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import org.json.JSONArray;

public class ActivityPlateVehicle extends ActivityController {

    Context context;
    /**
     * Sent as a header name and value pair with each plate search in searchVehicle; the province
     * request in onCreate does not send it.
     */
    String methodHeader = "X-GDCE-MOBILE-METHOD";
    String methodName = "mpwtVehicleByPlateNumber";
    androidx.appcompat.app.AlertDialog dialogHolder;
    RelativeLayout loadingLayout;
    TextInputLayout inputLayout;
    boolean searched;
    Spinner provinceSpinner;
    private RadioGroup toggleGroup;
    private RadioButton plateButton;
    private RadioButton vignetteButton;
    MyEditText numberEditText;
    JSONArray provinceArray;
    String plateProvince;
    private RadioButton engineButton;
    private RadioButton chassisButton;
    /**
     * Coordinates start as the text "0" and are replaced from the intent's "lat" and "lng" entries
     * in onCreate; searchVehicle sends whatever they hold when it is called.
     */
    String latitude = "0";
    String longitude = "0";
    private LinearLayout historyLayout;
    private RecyclerView historyRecyclerView;
    int selectedIndex;

    // Posts the plate search together with the location passed in the intent
    static void searchVehicle(ActivityPlateVehicle activity, String placeIssue, String plateNumber) {
        // The search always uses the signed-in session's token, unlike onCreate, which prefers
        // AppConstants.currentSearch when that is not empty.
        UserSession userSession = SessionManager.getInstance(activity).getUser();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", "Bearer " + userSession.getToken());
        headers.put(activity.methodHeader, activity.methodName);
        HashMap<String, String> params = new HashMap<>();
        params.put("plate_no", plateNumber);
        params.put("place_issue", placeIssue);
        params.put("lat", activity.latitude);
        params.put("lng", activity.longitude);
        // The request is given the loading layout and a callback built from the activity, the sent
        // params and the plate number.
        new ServerRequest(activity.context, AppConstants.vehicleByPlateUrl, Request.Method.POST, params, headers,
                new PlateSearchResponseCallback(activity, params, plateNumber), activity.loadingLayout);
    }

    // Requires at least three characters, otherwise shows a message
    static boolean isValidInput(ActivityPlateVehicle activity, MyEditText editText) {
        // Length is checked after trimming, so "AB " becomes "AB" with length 2 and fails, while
        // "ABC" passes.
        String input = editText.getText().toString().trim();
        if (!input.isEmpty() && input != null && input.length() >= 3) {
            return true;
        }
        // The failure message is the resource text followed directly by the input layout's current
        // hint.
        AlertUtils.show(activity.getString(R.string.empty_edittext_vehicle) + activity.inputLayout.getHint(), activity, null, 3);
        return false;
    }

    // After a found vehicle: marks the screen as searched and clears the plate number
    static void resetForm(ActivityPlateVehicle activity) {
        activity.searched = true;
        activity.numberEditText.setText("");
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the controller's dismissOverlay with the history panel and the
        // toolbar icon instead of the default handler.
        super.dismissOverlay(historyLayout, findViewById(R.id.iv_toolbar));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plate_vehicle);
        context = this;
        super.setupToolbar(getString(R.string.activity_search_plate));

        loadingLayout = findViewById(R.id.layout_loading);
        toggleGroup = (RadioGroup) findViewById(R.id.toggle);
        plateButton = (RadioButton) toggleGroup.findViewById(R.id.rb_plate);
        vignetteButton = (RadioButton) toggleGroup.findViewById(R.id.rb_vignette);
        engineButton = (RadioButton) toggleGroup.findViewById(R.id.rb_engine);
        chassisButton = (RadioButton) toggleGroup.findViewById(R.id.rb_chassis);

        // The same asset font is applied in bold to all four search-type options and to the input
        // layout.
        Typeface tfBold = Typeface.createFromAsset(getAssets(), "mef1.ttf");
        plateButton.setTypeface(tfBold, Typeface.BOLD);
        vignetteButton.setTypeface(tfBold, Typeface.BOLD);
        engineButton.setTypeface(tfBold, Typeface.BOLD);
        chassisButton.setTypeface(tfBold, Typeface.BOLD);

        numberEditText = findViewById(R.id.editNumber);
        inputLayout = findViewById(R.id.txtInputLayout);
        inputLayout.setTypeface(tfBold);

        provinceSpinner = findViewById(R.id.sp_province);
        AppUtils.getInstance().bindClickListener(this.findViewById(R.id.relative_layout));
        UserSession userSession = SessionManager.getInstance(this).getUser();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The province request uses AppConstants.currentSearch as its bearer token when that is
        // not empty, and falls back to the session token otherwise.
        String token = AppConstants.currentSearch;
        if (AppUtils.getInstance().isEmpty(token)) {
            token = userSession.getToken();
        }
        headers.put("Authorization", "Bearer " + token);
        HashMap<String, String> params = new HashMap<>();
        // The province list is fetched with empty params, and PlateTypeLoadCallback is given this
        // activity to act on the reply.
        new ServerRequest(context, AppConstants.provincesUrl, Request.Method.GET, params, headers, new PlateTypeLoadCallback(this), loadingLayout);

        findViewById(R.id.btnSearch).setOnClickListener(new PlateSearchClickListener(this));

        // When the map extra is missing, the "0" defaults stay; when the map lacks a key,
        // HashMap.get returns null, and that null replaces the default.
        HashMap<String, String> dataMap = AppUtils.getInstance().getMapExtra(getIntent());
        if (dataMap == null) {
        } else {
            latitude = dataMap.get("lat");
            longitude = dataMap.get("lng");
        }
        historyLayout = findViewById(R.id.linear_history);
        // The history list scrolls vertically, keeps a fixed size and spaces its items by the
        // margin10 dimension.
        historyRecyclerView = ((Activity) context).findViewById(R.id.recycler_view);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        historyRecyclerView.setHasFixedSize(true);
        int spacingInPx = context.getResources().getDimensionPixelSize(R.dimen.margin10);
        historyRecyclerView.addItemDecoration(new SpacingItemDecoration(spacingInPx));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
