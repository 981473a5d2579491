package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class PasscodeResetClickListener implements View.OnClickListener {
    final PasscodeActivity activity;
    PasscodeResetClickListener(PasscodeActivity passcodeActivity) {
        activity = passcodeActivity;
    }

    /**
     * Overrides the onClick method of OnClickListener interface for a button.
     * @param view The button view that was clicked.
     * Calls the static resetPin method of PasscodeActivity when the button is clicked.
     */

    public final void onClick(View view) {
        // This is the same reset PasscodeResetRunnable performs, so a button press and a scheduled
        // reset leave the same state.
        PasscodeActivity.resetPin(activity);
    }
}
