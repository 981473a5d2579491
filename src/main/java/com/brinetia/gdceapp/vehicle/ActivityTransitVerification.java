/*
 * Scan screen for transit verification: the scan button gets a TransitScanClickListener, and
 * scanner results come back through onActivityResult, parsed with ZXing's IntentIntegrator. A
 * scanned code is posted, with the device's last known coordinates and the session's bearer token,
 * to AppConstants.transitInfoUrl, and TransitVerificationResponseCallback handles the reply.
 * onCreate reads the coordinates at once if the location permissions are already held, or requests
 * them with request code 1. onRequestPermissionsResult then either finishes the screen on a denial
 * or reads the coordinates, so a scan sends whatever position was stored by then.
 */
package com.brinetia.gdceapp.vehicle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import com.android.volley.Request;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.HashMap;

public class ActivityTransitVerification extends ActivityController {
    Button scanButton;
    Context context;
    private RelativeLayout loadingLayout;
    private Typeface typeface;
    private Typeface boldTypeface;
    private LanguagePrefs sessionPrefs;

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    private Typeface fallbackTypeface;
    /**
     * Stay 0 until a location is read; with no known location a scan sends "0.0" for both.
     */
    private double latitude = 0, longitude = 0;
    /**
     * Fine and coarse location are checked and requested together under request code 1, the code
     * onRequestPermissionsResult checks for.
     */
    private static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // IntentIntegrator returns null for results that did not come from the scanner; those are
        // handed to the superclass.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            // When getContents() is null, only a toast is shown and no request is sent.
            if(scanResult.getContents() == null){
                AlertUtils.show("\u1794\u17b7\u1791\u1780\u17b6\u179a\u179f\u17d2\u1780\u17c2\u1793", this, null, 1);
            } else {
                String code = scanResult.getContents();
                // The bearer token comes from the stored user session, read at scan time.
                UserSession session = SessionManager.getInstance(context).getUser();

                HashMap<String, String> headerParams = new HashMap<>();
                headerParams.put("Accept", "application/json");
                headerParams.put("Authorization", "Bearer " + session.getToken());

                HashMap<String, String> params = new HashMap<>();
                params.put("id", code);
                // The coordinates are the ones read in onCreate or once the permissions were
                // granted; they are not re-read at scan time.
                params.put("lat", "" + latitude);
                params.put("lng", "" + longitude);

                // The request object is not kept; the callback is bound to this activity, and
                // loadingLayout is handed over with it.
                new ServerRequest(context, AppConstants.transitInfoUrl, Request.Method.POST, params, headerParams, new TransitVerificationResponseCallback(this), loadingLayout);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        context = this;

        sessionPrefs = new LanguagePrefs(getApplicationContext());
        // The flag is set just before isEnglish() chooses the fonts below.
        sessionPrefs.setEnglish(true);

        setupToolbar(getString(R.string.activity_transit_verification));

        loadingLayout = findViewById(R.id.layout_loading);
        scanButton = findViewById(R.id.scan_button);
        // The scan button keeps this mef1 face; the typeface field is reassigned below but not
        // reapplied to the button.
        typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
        scanButton.setTypeface(typeface, Typeface.BOLD);
        scanButton.setText(R.string.scan_only_barcode);
        fallbackTypeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");

        preferences = getSharedPreferences("Locale Preference", MODE_PRIVATE);
        editor = preferences.edit();

        // Only the fields change here; nothing in this class applies typeface or boldTypeface to a
        // view afterwards.
        if(sessionPrefs.isEnglish()) {
            typeface = Typeface.createFromAsset(getAssets(), "ubuntu.ttf");
            boldTypeface = Typeface.createFromAsset(getAssets(), "ubuntu_bold.ttf");
        } else {
            typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
            boldTypeface = Typeface.createFromAsset(getAssets(), "mef2.ttf");
        }

        scanButton.setOnClickListener(new TransitScanClickListener(this));
        if(!AppUtils.getInstance().hasPermissions(context, locationPermissions)) {
            // The coordinates are left at 0 here and are read only when the permission result
            // arrives.
            ActivityCompat.requestPermissions((Activity) context, locationPermissions, 1);
        } else {
            Location location = AppUtils.getInstance().getLastKnownLocation(context, locationPermissions);
            if(location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as when the request is interrupted, is ignored: the screen stays
        // open and the coordinates stay 0.
        if (requestCode == 1 && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++){
                // A single denied permission is enough to close the screen.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    finish();
                    return;
                }
            }
            // All granted: the position is read as onCreate reads it when they are already held.
            Location location = AppUtils.getInstance().getLastKnownLocation(context, locationPermissions);
            if(location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
