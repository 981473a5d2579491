/*
 * Posted one second after a wrong PIN to clear the entered digits and dots on the dialog.
 */
package com.brinetia.gdceapp.vehicle;

final class PinResetRunnable implements Runnable {
    final LoginRequiredDialog owner;

    PinResetRunnable(LoginRequiredDialog dialog) {
        owner = dialog;
    }

    public final void run() {
        owner.clearPin();
    }
}
