package com.brinetia.gdceapp.vehicle;

import android.view.View;

/**
 * An OnClickListener for the "2" digit button in the PasscodeActivity.
 * This listener is responsible for adding the digit "2" to the enteredPin ArrayList in the PasscodeActivity,
 * and updating the display of dots in the PasscodeActivity using the updatePinDots method.
 */
final class PasscodeDigit2ClickListener implements View.OnClickListener {
    final PasscodeActivity activity;
    PasscodeDigit2ClickListener(PasscodeActivity activity) {
        this.activity = activity;
    }

    /** Adds the digit "2" to the enteredPin ArrayList in the PasscodeActivity and updates the display of dots if the enteredPin list size is less than or equal to 3.
     * @param view The View that was clicked.
     * */

    public final void onClick(View view) {
            // The limit is four digits: sizes 0, 1, 2 and 3 accept "2", and size 4 rejects it.
            // updatePinDots runs only after a digit is added.
            if (activity.enteredPin.size() <= 3) {
                activity.enteredPin.add("2");
                PasscodeActivity.updatePinDots(activity);
            }
            return;
        }
}
