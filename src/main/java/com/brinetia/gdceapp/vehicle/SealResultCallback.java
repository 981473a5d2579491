/*
 * Handles the reply to a seal number lookup. A true status opens ActivitySealResult with the data
 * object as text and the seal_number echoed by the server, then records the search through
 * ReceiptHelper.cacheSearch. A false status shows not-found. A missing data object or seal_number,
 * or unparsable JSON, shows the technical error dialog.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.brinetia.gdceapp.utils.RequestCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class SealResultCallback implements RequestCallback {

    final ActivityHistoryAction activity;
    final String sealNumber;
    final HashMap extras;

    SealResultCallback(ActivityHistoryAction activity, String sealNumber, HashMap extras) {
        this.activity = activity;
        this.sealNumber = sealNumber;
        this.extras = extras;
    }

    @Override
    public final void onSuccess(String result) {
        try {
            JSONObject jObject = new JSONObject(result);
            boolean status = jObject.getBoolean("status");

            if (!status) {// Chec if status is false
                DialogHelper.getInstance().showSimpleDialog(activity.context, activity.getString(R.string.not_found), activity.getString(R.string.close));
            } else {
                // getJSONObject throws if data is absent or not an object, so the result screen
                // opens only when the reply carries a full record.
                JSONObject responseData = jObject.getJSONObject("data");
                HashMap hashMap = new HashMap();
                hashMap.put("data", String.valueOf(responseData));
                // The screen shows the seal number from the reply, while the cached entry below
                // uses sealNumber, the value held by this callback.
                hashMap.put("seal_number", jObject.getString("seal_number"));
                AppUtils.getInstance().startActivityWithMap(activity.context, ActivitySealResult.class, hashMap);

                // Cache search data
                JSONArray list_search = new JSONArray();
                JSONObject search_object = new JSONObject();
                search_object.put("seal_number", sealNumber);
                list_search.put(search_object);

                // The search value is passed as an empty string, and the seal number itself serves
                // as the cached entry's title.
                ReceiptHelper.cacheSearch(
                        activity.context,
                        (byte) 5, // 5 = seal
                        extras,
                        "",
                        activity.getString(R.string.home_menu_scan_seal),
                        sealNumber
                );
            }
        } catch (final Exception e) {
            e.printStackTrace();
            DialogHelper.getInstance().showTechnicalError(activity.context);
        }
    }

    @Override
    public final void onError(String result) {
    }
}
