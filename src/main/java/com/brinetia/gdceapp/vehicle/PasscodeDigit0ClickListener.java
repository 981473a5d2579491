package com.brinetia.gdceapp.vehicle;

import android.view.View;

// View.onClickListener interface implementation.
final class PasscodeDigit0ClickListener implements View.OnClickListener {
    final PasscodeActivity activity;
    PasscodeDigit0ClickListener(PasscodeActivity activity) {
        this.activity = activity;
    }

    /**
     * If the size of the enteredPin ArrayList is less than or equal to 3, adds "0" to the ArrayList.
     * Then, calls the updatePinDots(activity) static method to update the visual representation of the PIN.
     * @param view The view that has been clicked.
     * */

    public final void onClick(View view) {
            // The same four-digit cap applies. After four digits have been entered (size 4), this
            // press is dropped and the dots stay as they are.
            if (activity.enteredPin.size() <= 3) {
                activity.enteredPin.add("0");
                PasscodeActivity.updatePinDots(activity);
            }
        }
}
