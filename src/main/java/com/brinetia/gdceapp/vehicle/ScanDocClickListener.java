/*
 * Starts a ZXing scan for documents with ActivityCaptureDocuments as the capture screen. The title
 * and footer extras carry the scan-document menu label and the button's current text. The prompt
 * is one space, rotation is allowed and the beep is off; the result returns to the activity.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.R;

final class ScanDocClickListener implements android.view.View.OnClickListener {
    final ActivityScanDoc activity;

    ScanDocClickListener(ActivityScanDoc activityscandoc) {
        activity = activityscandoc;
    }

    @Override
    public final void onClick(View view) {
        com.google.zxing.integration.android.IntentIntegrator scanner = new com.google.zxing.integration.android.IntentIntegrator(activity);
        scanner.setCaptureActivity(ActivityCaptureDocuments.class);
        scanner.addExtra("title", activity.getString(R.string.home_menu_scan_doc));
        scanner.addExtra("footer", activity.button.getText().toString());
        scanner.setPrompt(" ");
        scanner.setOrientationLocked(false);
        scanner.setBeepEnabled(false);
        scanner.initiateScan();
    }
}
