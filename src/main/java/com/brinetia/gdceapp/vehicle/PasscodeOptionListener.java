package com.brinetia.gdceapp.vehicle;

import android.view.View;

/**
 * Acts on the intent's "value": 1 sets up a passcode, 2 changes it, and any other or missing value
 * does nothing.
 */
final class PasscodeOptionListener implements View.OnClickListener {
    final SetPassCodeActivity activity;

    PasscodeOptionListener(SetPassCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.getIntent().getIntExtra("value", 0) == 1) {
            SetPassCodeActivity.savePin(activity);
        } else if (activity.getIntent().getIntExtra("value", 0) == 2) {
            SetPassCodeActivity.changePin(activity);
        }
    }
}
