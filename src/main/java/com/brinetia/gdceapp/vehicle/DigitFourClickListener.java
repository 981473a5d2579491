/*
 * Adds the digit "4" to the owning dialog's PIN buffer, then lets the owner react through
 * onPinDigitAdded.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class DigitFourClickListener implements View.OnClickListener {
    DigitFourClickListener(LoginRequiredDialog instance) {
        this.owner = instance;
    }

    @Override
    public final void onClick(View v) {
        // Sizes 0 to 3 accept the digit. At size 4 the click does nothing.
        if (this.owner.pinDigits.size() <= 3) {
            this.owner.pinDigits.add("4");
            this.owner.onPinDigitAdded();
        }
    }

    final LoginRequiredDialog owner;
}
