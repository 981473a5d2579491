/*
 * Holds the sign-up screen and, on any click, opens photo selection for that screen without using
 * the clicked view.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

/**
 * Delegates to ActivitySignUp.choosePhoto, the same call SignUpSecondaryClickListener makes.
 */
final class SignUpPrimaryClickListener implements View.OnClickListener {
    final ActivitySignUp activity;

    SignUpPrimaryClickListener(ActivitySignUp activitySignUp) {
        this.activity = activitySignUp;
    }

    @Override
    public final void onClick(View view) {
        ActivitySignUp.choosePhoto(this.activity);
    }
}
