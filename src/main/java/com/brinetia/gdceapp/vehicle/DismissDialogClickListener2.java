package com.brinetia.gdceapp.vehicle;

import android.view.View;

/**
 * Only closes the dialog; the user stays on the change-password screen.
 */
final class DismissDialogClickListener2 implements View.OnClickListener {
    final ChangePasswordActivity activity;

    DismissDialogClickListener2(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
