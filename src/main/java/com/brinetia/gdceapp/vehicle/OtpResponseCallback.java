/*
 * Reads the server's answer to a reset-password-with-OTP request. Code 1 shows a success dialog
 * whose button is handled by OtpSuccessClickListener. Any other code reports a wrong OTP. A reply
 * that cannot be parsed reports the server as down.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.RequestCallback;

import org.json.JSONObject;

final class OtpResponseCallback implements RequestCallback {
    OtpResponseCallback(EnterOTPActivity instance) {
        this.activity = instance;
    }

    @Override
    public final void onError(String result) {
    }

    @Override
    public final void onSuccess(String result) {
        try {
            if (new JSONObject(result).getInt("code") == 1) {
                // The dialog is stored on the activity because OtpSuccessClickListener dismisses
                // it through that field.
                this.activity.dialog = AppUtils.getInstance().showResultDialog(this.activity.context, this.activity.getString(R.string.success_reset), true, new OtpSuccessClickListener(this));
            } else {
                EnterOTPActivity.showMessageDialog(this.activity, this.activity.getString(R.string.wrong_otp), this.activity.getString(R.string.close));
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, such as a missing "code" key, ends up here.
            EnterOTPActivity.showMessageDialog(this.activity, this.activity.getString(R.string.server_down), this.activity.getString(R.string.close));
        }

    }

    final EnterOTPActivity activity;
}
