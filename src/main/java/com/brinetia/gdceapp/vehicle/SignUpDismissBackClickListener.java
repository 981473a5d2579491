/*
 * Closes the sign-up dialog and then runs back navigation, so the dialog is closed before the
 * activity handles back.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class SignUpDismissBackClickListener implements View.OnClickListener {
    final ActivitySignUp activity;

    SignUpDismissBackClickListener(ActivitySignUp activitySignUp) {
        this.activity = activitySignUp;
    }

    @Override
    public final void onClick(View view) {
        this.activity.dialog.dismiss();
        this.activity.onBackPressed();
    }
}
