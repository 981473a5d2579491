package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class PasscodeDigit4ClickListener implements View.OnClickListener {
    final PasscodeActivity activity;
    PasscodeDigit4ClickListener(PasscodeActivity activity) {
        this.activity =  activity;
    }

    /**
     * Handles the click event of the digit 4 view.
     * If the size of enteredPin ArrayList is less than or equal to 3, adds "4" to the ArrayList.
     * Then, calls the updatePinDots method with the PasscodeActivity instance to update
     * the visual representation of the PIN entry.
     * @param view The View that was clicked
     */
    public final void onClick(View view) {
            // The four-digit cap is checked before adding. At size 4 the press is dropped, so the
            // dots never show more than four entries.
            if (activity.enteredPin.size() <= 3) {
                activity.enteredPin.add("4");
                PasscodeActivity.updatePinDots(activity);
            }
        }
}
