/*
 * Closes the EnterOTPActivity's current dialog when the cancel view is clicked.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class OtpCancelClickListener implements View.OnClickListener {
    OtpCancelClickListener(EnterOTPActivity instance) {
        this.activity = instance;
    }

    @Override
    public final void onClick(View v) {
        this.activity.dialog.dismiss();
    }

    final EnterOTPActivity activity;
}
