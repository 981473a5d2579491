/*
 * Closes the sign-up screen's dialog on click and keeps the user on the screen.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
    final SignupActivity1 activity;

    CancelDialogListener(SignupActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only the dialog is closed; the activity and its form stay as they were.
        activity.dialog.dismiss();
    }
}
