/*
 * Sends the OTP reset request when the submit view is clicked.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class OtpSubmitClickListener implements View.OnClickListener {
    OtpSubmitClickListener(EnterOTPActivity instance) {
        this.activity = instance;
    }

    @Override
    public final void onClick(View v) {
        // Nothing is sent unless validateInput accepts the input.
        if (EnterOTPActivity.validateInput(this.activity)) {
            EnterOTPActivity.submitResetPassword(this.activity);
        }
    }

    final EnterOTPActivity activity;
}
