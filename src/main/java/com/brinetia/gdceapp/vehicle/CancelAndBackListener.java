/*
 * Closes the sign-up screen's dialog and then leaves the screen, as one click action for the
 * dialog's button.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class CancelAndBackListener implements View.OnClickListener {
    final SignupActivity1 activity;

    CancelAndBackListener(SignupActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed before onBackPressed, so it is not still showing while the
        // activity goes away.
        activity.dialog.dismiss();
        activity.onBackPressed();
    }
}
