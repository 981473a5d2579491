package com.brinetia.gdceapp.vehicle;

import android.view.View;

/**
 * Opens the image picker, the same action as retry.
 */
final class ResendClickListener2 implements View.OnClickListener {
    private final SignupActivity1 activity;

    ResendClickListener2(SignupActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.pickImage();
    }
}
