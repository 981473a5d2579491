package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class PasscodeDigit7ClickListener implements View.OnClickListener {
    final PasscodeActivity activity;
    PasscodeDigit7ClickListener(PasscodeActivity activity) {
        this.activity = activity;

    }

    /**
     * Implementation of OnClickListener interface for the digit 7 button of the PasscodeActivity.
     * @param v The clicked View.
     * The onClick method adds the digit 7 to the entered pin if the size of the entered pin is less than or equal to 3.
     * Then it calls the updatePinDots method of the PasscodeActivity to update the display of the entered pin.
     */

    public final void onClick(View v) {
        // Adding only at size 3 or less stops entry at four digits. A press after the fourth digit
        // is ignored.
        if (activity.enteredPin.size() <= 3) {
            activity.enteredPin.add("7");
            PasscodeActivity.updatePinDots(activity);
        }
    }
}
