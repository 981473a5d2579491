package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class PasscodeDigit1ClickListener implements View.OnClickListener {
    final PasscodeActivity activity;
    PasscodeDigit1ClickListener(PasscodeActivity activity) {
        this.activity = activity;

    }
    /**
     * Implementation of the onClick method of the View.OnClickListener interface for a digit button ("1")
     * in the PasscodeActivity class.
     * Checks if the entered pin code length is less than or equal to 3.
     * Adds the digit "1" to the entered pin code list.
     * Calls the updatePinDots method of the PasscodeActivity class passing the activity instance as parameter to update the
     * dots displaying the entered pin code length.
     * @param view The View that was clicked.
     */
    public final void onClick(View view) {
            // Adds a digit only while fewer than four are entered. For example, with "1234"
            // already entered, size is 4 and the press is ignored.
            if (activity.enteredPin.size() <= 3) {
                activity.enteredPin.add("1");
                PasscodeActivity.updatePinDots(activity);
            }
        }
}
