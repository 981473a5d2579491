package com.brinetia.gdceapp.vehicle;

import android.view.View;

/**
 * Opens the image picker, the same action as resend.
 */
final class SignupPhotoClickListener implements View.OnClickListener {
    private final SignupActivity1 activity;

    SignupPhotoClickListener(SignupActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.pickImage();
    }
}
