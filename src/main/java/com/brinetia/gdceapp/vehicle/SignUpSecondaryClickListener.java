/*
 * Reacts to clicks by starting photo selection on the stored sign-up activity; the clicked view is
 * not used.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

/**
 * Performs the same action as SignUpPrimaryClickListener. Both call ActivitySignUp.choosePhoto.
 */
final class SignUpSecondaryClickListener implements View.OnClickListener {
    final ActivitySignUp activity;

    SignUpSecondaryClickListener(ActivitySignUp activitySignUp) {
        this.activity = activitySignUp;
    }

    @Override
    public final void onClick(View view) {
        ActivitySignUp.choosePhoto(this.activity);
    }
}
