package com.brinetia.gdceapp.vehicle;

import android.view.View;

/**
 * Starts a scan through ToolbarCaptureActivity, tagged with module "petroleum".
 */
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
        // Set first, so languageShipment already reads "Q" when the capture screen opens.
        petroleum.languageShipment = "Q";
        com.google.zxing.b.a.a integrator = new com.google.zxing.b.a.a(petroleum);
        integrator.a(ToolbarCaptureActivity.class);
        integrator.a("module", "petroleum");
        integrator.a(" ");
        integrator.a();
        integrator.b();
        integrator.c();
    }
}
