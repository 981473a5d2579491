package com.brinetia.gdceapp.vehicle;

final class PasscodeResetRunnable implements Runnable {
    final PasscodeActivity activity;
    PasscodeResetRunnable(PasscodeActivity passcodeActivity) {
        activity = passcodeActivity;
    }

    /**
     * Resets the passcode in the PasscodeActivity class
     * by calling the resetPin() static method of the class.
     * */
    public final void run() {
        // Lets a PIN reset be posted as a Runnable instead of only being triggered by a click.
        PasscodeActivity.resetPin(activity);
    }
}
