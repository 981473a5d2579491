package com.brinetia.gdceapp.vehicle;

import android.view.View;

/**
 * This class implements the OnClickListener interface, which listens to click events on
 * the "PasscodeActivity" digit 6 button. When the digit 6 button is clicked, this listener adds "6"
 * to the entered PIN, and updates the visual representation of the PIN dots on the screen.
 */

final class PasscodeDigit6ClickListener implements View.OnClickListener {
    final PasscodeActivity activity;

    PasscodeDigit6ClickListener(PasscodeActivity activity) {
        this.activity = activity;

    }
    /**
     * When the digit 6 button is clicked, this method checks the size of the list containing
     * the entered pin. If the size is 3 or less, it adds "6" to the entered pin, and calls the
     * updatePinDots() static method in the PasscodeActivity to update the visual representation of
     * the PIN dots.
     *
     * @param view The view that was clicked.
     */
    public final void onClick(View view) {
        // The cap of four digits is enforced here, not in updatePinDots. At size 4 this press
        // changes neither the list nor the dots.
        if (activity.enteredPin.size() <= 3) {
            activity.enteredPin.add("6");
            PasscodeActivity.updatePinDots(activity);
        }
    }
}
