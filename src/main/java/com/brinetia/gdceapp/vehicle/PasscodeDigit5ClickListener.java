package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class PasscodeDigit5ClickListener implements View.OnClickListener {
    final PasscodeActivity activity;
    PasscodeDigit5ClickListener(PasscodeActivity activity) {
        this.activity = activity;

    }
    /**
     * Implements View.OnClickListener and overrides onClick() to handle the click event.
     * @param view Clicked View object.
     */
    public final void onClick(View view) {
        // At most four digits are stored. Presses at size 4 do nothing.
        if (activity.enteredPin.size() <= 3) {
            activity.enteredPin.add("5");
            PasscodeActivity.updatePinDots(activity);
        }
    }
}
