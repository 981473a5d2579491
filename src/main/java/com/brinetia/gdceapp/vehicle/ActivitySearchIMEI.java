/*
 * Looks up a device IMEI on the server. Coordinates may arrive as "lat" and "lng" in the launching
 * intent's map extra; they are stored and sent with every search. searchByImei POSTs the IMEI, the
 * coordinates and an MD5 signature with the session's bearer token, and hands the response to
 * ImeiResponseCallback. Searches start from ImeiSearchClickListener or from a scanner result in
 * onActivityResult.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyEditText;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.HashMap;

public class ActivitySearchIMEI extends ActivityController {
    private Button searchButton;
    TextInputLayout inputLayout;
    MyEditText numberEdit;
    Context context;
    private String placeholder = "";
    /**
     * "0" stays as the coordinate only when no map extra arrives; see onCreate.
     */
    private String latitude = "0";
    private String longitude = "0";
    private RelativeLayout loadingLayout;

    // Accepts input of at least 3 characters, otherwise shows a message naming the field
    static boolean isInputValid(ActivitySearchIMEI activity, MyEditText editText) {
        // Trims first, so "12 " becomes "12", length 2, and is rejected. At least 3 characters
        // pass.
        String input = editText.getText().toString().trim();
        if (!input.isEmpty() && input != null && input.length() >= 3) {
            return true;
        }
        String message = activity.getString(R.string.empty_edittext) + activity.inputLayout.getHint();
        // Unlike the seal screen, no typeface is passed to the alert.
        AlertUtils.show("  " + message + "  ", activity, null, 3);
        return false;
    }

    public final void searchByImei(String imei) {
        SessionManager.getInstance(context);
        // A logged-in session is required, since the token is read from the user without a check.
        UserSession session = SessionManager.getUser();

        HashMap<String, String> header = new HashMap<>();
        header.put("Accept", "application/json");
        header.put("Authorization", "Bearer " + session.getToken());
        HashMap<String, String> params = new HashMap<>();
        params.put("imei", imei);
        params.put("lat", latitude);
        params.put("lng", longitude);
        // Request signature: hash of the salt followed by the IMEI
        params.put("hash", ReceiptHelper.getInstance().md5("HASH_SALT_PLACEHOLDER" + imei));

        // The callback gets the same params map and the IMEI; the request object itself is not
        // kept.
        new ServerRequest(context, AppConstants.searchImeiUrl, Request.Method.POST,
                params, header, new ImeiResponseCallback(this, params, imei), loadingLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results with a request code the scanner doesn't own come back null and go to super. A
        // null content means the scan was cancelled, which shows a fixed message instead of
        // searching.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (intentResult != null) {
            String contents = intentResult.getContents();
            if (contents != null) {
                searchByImei(contents);
                return;
            }
            AlertUtils.show("បិទការស្កែន", this, null, 1);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_imei);

        context = this;
        setupToolbar(getString(R.string.activity_search_imei));

        loadingLayout = findViewById(R.id.layout_loading);
        searchButton = findViewById(R.id.btnSearch);
        numberEdit = findViewById(R.id.editNumber);
        inputLayout = findViewById(R.id.txtInputLayout);

        HashMap<String, String> params = AppUtils.getInstance().getMapExtra(getIntent());
        if (params != null) {
            // HashMap.get returns null for a missing key, so a map without "lat" or "lng" replaces
            // the "0" default with null.
            latitude = params.get("lat");
            longitude = params.get("lng");
        }
        searchButton.setOnClickListener(new ImeiSearchClickListener(this));
        AppUtils.getInstance().bindClickListener(findViewById(R.id.relative_layout));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
