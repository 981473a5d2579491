/*
 * On a successful code response, shows data_otp in the code field and starts the countdown for the
 * seconds left until data_expires_at. It then disables the refresh button. Only JSONException is
 * caught; a false status or onError leaves the screen unchanged.
 */
package com.brinetia.gdceapp.vehicle;

import org.json.JSONException;
import org.json.JSONObject;

import com.brinetia.gdceapp.utils.RequestCallback;

final class GenerateCodeResponseListener implements RequestCallback{

    final ActivityGenerateCode activity;

    GenerateCodeResponseListener(ActivityGenerateCode activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject res = new JSONObject(response);
            if (res.getBoolean("status")) {

                activity.codeText.setText(res.getString("data_otp"));
                long count = ActivityGenerateCode.secondsUntil(res.getString("data_expires_at"));
                ActivityGenerateCode.startCountdown(activity, count);
                // OtpCountdownTimer.onFinish sets this button back to enabled.
                activity.refreshButton.setEnabled(false);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(String error) {
    }
}
