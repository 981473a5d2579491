/*
 * Opens the barcode scanner from the petroleum screen, using a capture screen with a toolbar.
 * IntentIntegrator starts it for a result, so the scanned code comes back to Petroleum.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

class ScanButtonListener implements View.OnClickListener
{
    final Petroleum petroleum;

    ScanButtonListener(Petroleum petroleum)
    {
        super();
        this.petroleum = petroleum;
    }

    public void onClick(View view)
    {
        // Set first, so searchMode already reads "Q" when the capture screen opens.
        petroleum.searchMode = "Q";
        com.google.zxing.integration.android.IntentIntegrator integrator = new com.google.zxing.integration.android.IntentIntegrator(petroleum);
        integrator.setCaptureActivity(ToolbarCaptureActivity.class);
        // The "module" extra lets the capture screen know it was opened from the petroleum search.
        integrator.addExtra("module", "petroleum");
        integrator.setPrompt(" ");
        // The scanner may rotate with the device, and no beep sounds on a successful scan.
        integrator.setOrientationLocked(false);
        integrator.setBeepEnabled(false);
        integrator.initiateScan();
    }
}
