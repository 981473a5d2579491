package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.utils.SessionManager;

/**
 * Ends the reset flow after success. It dismisses the success dialog, logs the session out and
 * finishes EnterOTPActivity.
 */
final class OtpSuccessClickListener implements View.OnClickListener {
    OtpSuccessClickListener(OtpResponseCallback instance) {
        this.parent = instance;
    }

    @Override
    public final void onClick(View v) {
        this.parent.activity.dialog.dismiss();
        // getInstance runs first with the application context, and its return value is discarded.
        // The static logout is called afterwards.
        SessionManager.getInstance(this.parent.activity.getApplicationContext());
        SessionManager.logout();
        this.parent.activity.finish();
    }

    final OtpResponseCallback parent;
}
