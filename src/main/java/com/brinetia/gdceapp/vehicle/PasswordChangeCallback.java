/*
 * Handles the server's change-password reply. Code 1 shows the success dialog and sets counter to
 * 8; any other code shows the current-password-mismatch message and sets counter to 7.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.RequestCallback;

import org.json.JSONObject;

final class PasswordChangeCallback implements RequestCallback {
    final ChangePasswordActivity activity;

    PasswordChangeCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    public final void onSuccess(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            int code = jSONObject.getInt("code");
            if (code == 1) {
                ChangePasswordActivity.showSuccessDialog(activity);
                activity.counter = 8;
            } else {
                ChangePasswordActivity.showMessageDialog(activity, activity.getString(R.string.current_password_not_match), activity.getString(R.string.close));
                activity.counter = 7;
            }
        } catch (Exception e) {
            // Unparseable JSON or a missing code field is only logged; counter stays unchanged and
            // no dialog appears.
            e.printStackTrace();
        }
    }

    public final void onError(String error) {
    }
}
