/*
 * Turns a transit verification reply into the next screen: a true status opens
 * ActivityTransitResult with the data object as a string extra, and a false status shows a
 * not-found dialog.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.RequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

final class TransitVerificationResponseCallback implements RequestCallback {
    final ActivityTransitVerification activity;

    TransitVerificationResponseCallback(ActivityTransitVerification activityTransitVerification) {
        this.activity = activityTransitVerification;
    }

    @Override
    public final void onSuccess(String str) {
        try {
            JSONObject response = new JSONObject(str);
            if (response.getBoolean("status")) {
                JSONObject data = response.getJSONObject("data");
                HashMap hashMap = new HashMap();
                hashMap.put("data", data + "");
                AppUtils.startActivityWithMap(this.activity.context, ActivityTransitResult.class, hashMap);
            } else {
                DialogHelper.getInstance().showSimpleDialog(this.activity.context, this.activity.getString(R.string.not_found), this.activity.getString(R.string.close));
            }
        } catch (Exception e) {
            // Parse failures and missing fields are only logged, so the user sees no response in
            // that case.
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(String str) {
    }
}
