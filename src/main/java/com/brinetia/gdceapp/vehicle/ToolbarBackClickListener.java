/*
 * Toolbar back button of ToolbarCaptureActivity. It calls onBackPressed, so it acts like the
 * system back key.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class ToolbarBackClickListener implements View.OnClickListener {

    private final ToolbarCaptureActivity activity;

    ToolbarBackClickListener(ToolbarCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
