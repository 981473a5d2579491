/*
 * Closes the LoginActivity's dialog field on click, so that field must already hold a dialog.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class LoginDialogDismissClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginDialogDismissClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
