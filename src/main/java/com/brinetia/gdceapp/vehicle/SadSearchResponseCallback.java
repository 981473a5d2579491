/*
 * Handles the SAD search reply. A true status with type "sad" opens ActivitySAD with the type and
 * the data object as a string, then caches the search with the byte 6, the saved extras and
 * reference, and a label built from serial and suffix. A false status shows a not-found dialog,
 * and any parsing failure shows a technical error.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.brinetia.gdceapp.utils.RequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

final class SadSearchResponseCallback implements RequestCallback {
    final ActivitySearchSAD activity;
    final HashMap extras;
    final String reference;
    final String suffix;

    SadSearchResponseCallback(ActivitySearchSAD activitySearchSAD, HashMap map, String reference, String suffix) {
        this.activity = activitySearchSAD;
        this.extras = map;
        this.reference = reference;
        this.suffix = suffix;
    }

    @Override
    public final void onSuccess(String str) {
        try {
            JSONObject response = new JSONObject(str);
            if (response.getBoolean("status")) {
                String type = response.getString("type");
                // A true status with any other type produces no visible result.
                if (type.equals("sad")) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("type", type);
                    hashMap.put("data", response.getJSONObject("data") + "");
                    AppUtils.startActivityWithMap(this.activity.context, ActivitySAD.class, hashMap);
                    // The label joins serial and suffix with a space, so serial "A" and suffix "B"
                    // give "A B".
                    ReceiptHelper.cacheSearch(this.activity.context, (byte) 6, this.extras, this.reference, this.activity.getString(R.string.activity_sad), this.activity.serial + " " + this.suffix);
                }
            } else {
                DialogHelper.getInstance().showSimpleDialog(this.activity.context, this.activity.getString(R.string.not_found), this.activity.getString(R.string.close));
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogHelper.getInstance().showTechnicalError(this.activity.context);
        }
    }

    @Override
    public final void onError(String str) {
    }
}
