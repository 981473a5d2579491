/*
 * Starts a ZXing scan for seals with the same capture screen and settings as ScanDocClickListener.
 * Only the title differs, taken from the scan-seal menu label, and the footer, copied from
 * scanButton's current text. initiateScan launches capture and the result returns to the seal
 * verification activity.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.R;

final class SealScanClickListener implements android.view.View.OnClickListener {
    final ActivitySealVerification activity;

    SealScanClickListener(ActivitySealVerification activitysealverification) {
        activity = activitysealverification;
    }

    @Override
    public final void onClick(View view) {
        com.google.zxing.integration.android.IntentIntegrator scanner = new com.google.zxing.integration.android.IntentIntegrator(activity);
        scanner.setCaptureActivity(ActivityCaptureDocuments.class);
        scanner.addExtra("title", activity.getString(R.string.home_menu_scan_seal));
        scanner.addExtra("footer", activity.scanButton.getText().toString());
        scanner.setPrompt(" ");
        scanner.setOrientationLocked(false);
        scanner.setBeepEnabled(false);
        scanner.initiateScan();
    }
}
