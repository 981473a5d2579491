package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class PasscodeDigit9ClickListener implements View.OnClickListener {
    final PasscodeActivity activity;
    PasscodeDigit9ClickListener(PasscodeActivity passcodeActivity) {
        activity = passcodeActivity;

    }
    /**
     * Overrides the onClick method of OnClickListener interface to handle clicks of the digit 9 button.
     * @param view The View object that was clicked.
     * If the size of the enteredPin ArrayList is less than or equal to 3 (meaning the user has not yet entered the full 4-digit PIN), "9" is added to the enteredPin ArrayList.
     * Then, the updatePinDots method of the PasscodeActivity class is called to visually update the status of the PIN dots displayed on the screen.
     */

    public final void onClick(View view) {
        // The size <= 3 check caps the PIN at four digits. At sizes 0 to 3 the digit is added; at
        // size 4 further presses do nothing and the dots are not redrawn.
        if (activity.enteredPin.size() <= 3) {
            activity.enteredPin.add("9");
            PasscodeActivity.updatePinDots(activity);
        }
    }
}
