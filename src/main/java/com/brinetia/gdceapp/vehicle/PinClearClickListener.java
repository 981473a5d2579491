/*
 * Wipes every entered PIN digit and resets the four dots through the dialog's clearPin.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class PinClearClickListener implements View.OnClickListener {
    final LoginRequiredDialog owner;

    PinClearClickListener(LoginRequiredDialog dialog) {
        owner = dialog;
    }

    public final void onClick(View v) {
        owner.clearPin();
    }
}
