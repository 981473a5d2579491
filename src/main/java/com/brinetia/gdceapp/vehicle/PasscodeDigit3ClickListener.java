package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class PasscodeDigit3ClickListener implements View.OnClickListener {
    final PasscodeActivity activity;
    PasscodeDigit3ClickListener(PasscodeActivity activity) {
        this.activity = activity;
    }

    /**
     * Overrides the onClick method of the OnClickListener interface for the digit 3 button of the PasscodeActivity.
     * @param view = The View that was clicked.
     * If the size of the enteredPin ArrayList is 3 or less,
     * it adds the digit 3 to the ArrayList. Then it calls the updatePinDots method of the PasscodeActivity
     * to update the visual representation of the passcode.
     */

    public final void onClick(final View view) {
            // Accepting only at size 3 or less keeps the PIN at four entries at most. A fifth
            // press leaves the list and the dots unchanged.
            if (activity.enteredPin.size() <= 3) {
                // Function to add a digit 3 to the passcode if the size of enteredPin array is 3 or less
                activity.enteredPin.add("3");
                PasscodeActivity.updatePinDots(activity);
            }
            return;
        }
}
