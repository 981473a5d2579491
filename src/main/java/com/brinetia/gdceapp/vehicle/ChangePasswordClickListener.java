/*
 * Submits the password change only when the activity's static validateInput accepts the current
 * input; otherwise the click does nothing here.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (ChangePasswordActivity.validateInput(activity)) {
            ChangePasswordActivity.submitChangePassword(activity);
        }
    }
}
