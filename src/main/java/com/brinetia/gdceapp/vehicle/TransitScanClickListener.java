/*
 * Starts a ZXing barcode scan with ActivityCaptureDocuments as the capture screen, passing the
 * transit verification title and the scan button's label as extras.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.R;

final class TransitScanClickListener implements View.OnClickListener {
    final ActivityTransitVerification activity;

    TransitScanClickListener(ActivityTransitVerification activityTransitVerification) {
        this.activity = activityTransitVerification;
    }

    @Override
    public final void onClick(View view) {
        com.google.zxing.integration.android.IntentIntegrator scanner = new com.google.zxing.integration.android.IntentIntegrator(this.activity);
        scanner.setCaptureActivity(ActivityCaptureDocuments.class);
        scanner.setPrompt(" ");
        // Orientation stays unlocked and the beep is off; the scan result comes back through the
        // activity's onActivityResult.
        scanner.setOrientationLocked(false);
        scanner.setBeepEnabled(false);
        scanner.addExtra("title", this.activity.getString(R.string.activity_transit_verification));
        scanner.addExtra("footer", this.activity.scanButton.getText().toString());
        scanner.initiateScan();
    }
}
