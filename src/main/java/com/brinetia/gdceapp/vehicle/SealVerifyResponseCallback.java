/*
 * Handles the reply to a seal verification started from ActivitySealVerification. A true status
 * opens ActivitySealResult with the data object as JSON text and the top-level seal_number. It
 * then caches the search with the byte 5, the request parameters, an empty method name and the
 * entered seal number, and calls refreshHistory on the screen. A false status shows not found, and
 * any exception shows the technical error.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.brinetia.gdceapp.utils.RequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

final class SealVerifyResponseCallback implements RequestCallback {
    final ActivitySealVerification activity;
    final HashMap params;
    final String sealNumber;

    SealVerifyResponseCallback(ActivitySealVerification activitysealverification, String s, HashMap hashmap) {
        activity = activitysealverification;
        sealNumber = s;
        params = hashmap;
    }

    @Override
    public final void onError(String s) {
    }

    @Override
    public final void onSuccess(String s) {
        try {
            JSONObject jsonobject = new JSONObject(s);
            if (jsonobject.getBoolean("status")) {
                JSONObject data = jsonobject.getJSONObject("data");
                HashMap hashmap = new HashMap();
                hashmap.put("data", String.valueOf(data));
                // seal_number is read from the reply's top level, not from data, so a reply
                // without it throws here before the result screen opens or anything is cached.
                hashmap.put("seal_number", jsonobject.getString("seal_number"));
                AppUtils.startActivityWithMap(activity.context, ActivitySealResult.class, hashmap);
                ReceiptHelper.cacheSearch(activity.context, (byte)5, params, "", activity.getString(R.string.home_menu_scan_seal), sealNumber);
                ActivitySealVerification.refreshHistory(activity);
                return;
            }
            DialogHelper.getInstance().showSimpleDialog(activity.context, activity.getString(R.string.not_found), activity.getString(R.string.close));
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            DialogHelper.getInstance().showTechnicalError(activity.context);
            return;
        }
    }
}
