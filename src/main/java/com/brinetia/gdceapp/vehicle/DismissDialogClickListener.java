/*
 * Closes the sign-up activity's current dialog on click and leaves the activity open; the dialog
 * field must be set by then.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final ActivitySignUp activity;

    DismissDialogClickListener(ActivitySignUp activitySignUp) {
        this.activity = activitySignUp;
    }

    @Override
    public final void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
