/*
 * Parses the raw sign-up response body as JSON and maps its codes to dialogs. Top-level code 1
 * shows success, code 0 checks data.code, and any other code shows nothing. The loading overlay is
 * hidden in every case, including the early returns and parse errors.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.DialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class SignUpSuccessListener implements Response.Listener {
    final ActivitySignUp activity;

    SignUpSuccessListener(ActivitySignUp activitySignUp) {
        this.activity = activitySignUp;
    }

    @Override
    public final void onResponse(Object obj) {
        NetworkResponse response = (NetworkResponse) obj;
        try {
            // The body bytes are decoded with the platform's default charset.
            JSONObject json = new JSONObject(new String(response.data));
            switch (json.getInt("code")) {
                case 0:
                    switch (json.getJSONObject("data").getInt("code")) {
                        case 1:
                        case 2:
                        // A reply such as {"code":0,"data":{"code":2}} shows the user-exists
                        // message, as inner codes 1 and 4 do too; every other inner code shows the
                        // incorrect-information message.
                        case 4:
                            ActivitySignUp.showNoInternetDialog(this.activity, this.activity.getString(R.string.user_alr_exist), this.activity.getString(R.string.close));
                            return;
                        default:
                            ActivitySignUp.showNoInternetDialog(this.activity, this.activity.getString(R.string.incorrect_information), this.activity.getString(R.string.close));
                            return;
                    }
                case 1:
                    ActivitySignUp.showSuccessDialog(this.activity);
                    return;
                default:
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DialogHelper.getInstance().showTechnicalError(this.activity.context);
        } finally {
            this.activity.loadingLayout.setVisibility(View.GONE);
        }
    }
}
