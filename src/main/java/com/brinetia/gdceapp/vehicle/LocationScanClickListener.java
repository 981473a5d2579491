/*
 * Starts a document scan from the main screen once a location is known. A click without location
 * permissions requests them with code 1; with permissions, the last known location is stored on
 * the activity and ZXing's IntentIntegrator opens ActivityCaptureDocuments, unless a PIN is
 * stored, in which case LoginRequiredDialog with code 10 appears. With no location fix, a message
 * dialog appears only when both GPS and network providers are on.
 */
package com.brinetia.gdceapp.vehicle;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.PinStorage;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.google.zxing.integration.android.IntentIntegrator;

final class LocationScanClickListener implements View.OnClickListener {
    final ActivityMain activity;

    LocationScanClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (AppUtils.hasPermissions(activity.activityContext, ActivityMain.locationPermissions)) {
            Location lastKnownLocation = AppUtils.getInstance().getLastKnownLocation(activity.activityContext, ActivityMain.locationPermissions);
            // A null location skips the scan entirely and falls through to the provider check
            // below.
            if (lastKnownLocation != null) {
                activity.latitude = lastKnownLocation.getLatitude();
                activity.longitude = lastKnownLocation.getLongitude();
                // The result of getInstance is discarded; the PIN is then read through the static
                // getPin.
                PinStorage.getInstance(activity.getApplicationContext());
                // An empty or null PIN opens the scanner; a stored PIN diverts to the login dialog
                // instead.
                if (TextUtils.isEmpty(PinStorage.getPin())) {
                    IntentIntegrator scanIntegrator = new IntentIntegrator(activity);
                    scanIntegrator.setCaptureActivity(ActivityCaptureDocuments.class);
                    scanIntegrator.addExtra("title", "\u179f\u17d2\u1780\u17c1\u1793\u17af\u1780\u179f\u17b6\u179a\u179a\u17a0\u17d0\u179f");
                    scanIntegrator.addExtra("footer", activity.getString(R.string.scan_qr_or_barcode));
                    // A single-space prompt replaces the library's default prompt text.
                    scanIntegrator.setPrompt(" ");
                    scanIntegrator.setOrientationLocked(false);
                    scanIntegrator.setBeepEnabled(false);
                    // The scan result comes back to the activity's onActivityResult, not to this
                    // listener.
                    scanIntegrator.initiateScan();
                    return;
                }
                new LoginRequiredDialog(activity.activityContext, 10).show();
                return;
            }
            LocationManager locationManager = (LocationManager) activity.activityContext.getSystemService("location");
            boolean isProviderEnabled = locationManager.isProviderEnabled("gps");
            boolean isProviderEnabled2 = locationManager.isProviderEnabled("network");
            // If either provider is off, the click ends here with nothing shown.
            if (isProviderEnabled && isProviderEnabled2) {
                DialogHelper.getInstance().showSimpleDialog(activity.activityContext, "\u1798\u17b7\u1793\u17a2\u17b6\u1785\u1791\u1791\u17bd\u179b\u1794\u17b6\u1793\u1791\u17b8\u178f\u17b6\u17c6\u1784\u179a\u1794\u179f\u17cb\u17a2\u17d2\u1793\u1780 \u179f\u17bc\u1798\u1792\u17d2\u179c\u17be\u1780\u17b6\u179a\u1794\u17b7\u1791\u1794\u17be\u1780\u1780\u1798\u17d2\u1798\u179c\u17b7\u1792\u17b8\u179f\u17b6\u179a\u17a1\u17be\u1784\u179c\u17b7\u1789", activity.getString(R.string.close));
                return;
            }
            return;
        }
        // Code 1 identifies this request in the activity's permission result callback; the click
        // does not resume by itself after permissions are granted.
        ActivityCompat.requestPermissions((Activity) activity.activityContext, ActivityMain.locationPermissions, 1);
    }
}
