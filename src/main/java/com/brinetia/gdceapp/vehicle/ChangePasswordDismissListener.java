/*
 * Closes the change-password activity's dialog but leaves the activity open, unlike the
 * cancel-and-back listener.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class ChangePasswordDismissListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordDismissListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
