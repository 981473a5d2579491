package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class PasscodeDigit8ClickListener implements View.OnClickListener {
    final PasscodeActivity activity;
    PasscodeDigit8ClickListener(final PasscodeActivity activity) {
        this.activity = activity;

    }

    /**
     * Listener for the click event on the digit 8 button of the PasscodeActivity.
     * This listener adds the digit 8 to the enteredPin list of PasscodeActivity and calls the updatePinDots method to update the pin view.
     * @param view The view that was clicked.
     */

    public final void onClick(View view) {
        // The four-digit limit is enforced here. With four digits already present, "8" is not
        // added.
        if (activity.enteredPin.size() <= 3) {
            activity.enteredPin.add("8");
            PasscodeActivity.updatePinDots(activity);
        }
    }
}
