/*
 * Starts a ZXing barcode and QR scan for the scan fragment, showing ActivityCaptureDocuments as
 * the capture screen.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.R;

final class ScanButtonClickListener implements View.OnClickListener {
    final ScanDocumentFragment fragment;
    ScanButtonClickListener(ScanDocumentFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        final com.google.zxing.integration.android.IntentIntegrator integrator = new com.google.zxing.integration.android.IntentIntegrator(fragment.getActivity());
        integrator.setCaptureActivity(ActivityCaptureDocuments.class);
        // A title and a footer copied from the scan button's current label go to the capture
        // screen as extras.
        integrator.addExtra("title", fragment.getString(R.string.scan_qr_or_barcode));
        integrator.addExtra("footer", fragment.scanButton.getText().toString());
        integrator.setPrompt(" ");
        // Rotation stays free and no beep sounds on a scan.
        integrator.setOrientationLocked(false);
        integrator.setBeepEnabled(false);
        integrator.initiateScan();
    }
}
