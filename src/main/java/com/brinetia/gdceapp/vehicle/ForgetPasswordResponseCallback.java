/*
 * Reads the server's answer to a forgotten-password request. Code 1 opens EnterOTPActivity,
 * carrying the phone number and date of birth the activity holds. Any other code shows a
 * wrong-phone-or-birth-date message. An unparsable reply shows a server-down message. Request
 * errors do nothing.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.RequestCallback;

import org.json.JSONObject;

final class ForgetPasswordResponseCallback implements RequestCallback {
    ForgetPasswordResponseCallback(ForgetPassword instance) {
        this.activity = instance;
    }

    @Override
    public final void onError(String result) {
    }

    @Override
    public final void onSuccess(String result) {
        try {
            // A reply without an integer "code", or one that is not JSON, throws and reaches the
            // server-down branch.
            if (new JSONObject(result).getInt("code") == 1) {
                Intent intent = new Intent(this.activity, EnterOTPActivity.class);
                intent.putExtra("phone_number", this.activity.phoneNumber);
                intent.putExtra("date_of_birth", this.activity.dateOfBirth);
                this.activity.startActivity(intent);
            } else {
                ForgetPassword.showMessageDialog(this.activity, this.activity.getString(R.string.wrong_phone_or_dob), this.activity.getString(R.string.close));
            }

        } catch (Exception e) {
            e.printStackTrace();
            ForgetPassword.showMessageDialog(this.activity, this.activity.getString(R.string.server_down), this.activity.getString(R.string.close));
        }

    }

    final ForgetPassword activity;
}
