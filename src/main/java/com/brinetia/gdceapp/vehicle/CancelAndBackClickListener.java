/*
 * Dismisses the change-password dialog first and then leaves the screen through the activity's
 * normal back handling.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class CancelAndBackClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    CancelAndBackClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.onBackPressed();
    }
}
