package com.brinetia.gdceapp.vehicle;

import android.view.View;

/**
 * Opens the image picker, the same action as retry.
 */
final class SignupChoosePhotoListener implements View.OnClickListener {
    private final SignupActivity1 activity;

    SignupChoosePhotoListener(SignupActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.pickImage();
    }
}
