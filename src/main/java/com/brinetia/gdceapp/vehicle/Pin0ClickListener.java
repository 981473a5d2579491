/*
 * Appends "0" while fewer than four digits are held, then lets the dialog update the dots and
 * check a complete PIN.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class Pin0ClickListener implements View.OnClickListener {
    final LoginRequiredDialog owner;

    Pin0ClickListener(LoginRequiredDialog dialog) {
        owner = dialog;
    }

    public final void onClick(View v) {
        if (owner.pinDigits.size() <= 3) {
            owner.pinDigits.add("0");
            owner.onPinDigitAdded();
        }
    }
}
