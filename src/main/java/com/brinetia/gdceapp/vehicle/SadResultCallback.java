/*
 * Handles the reply to a single administrative document search. When status is true and the type
 * is sad, it opens ActivitySAD with the type and the data object as text, then caches the search.
 * A false status shows not-found, and parse failures show the technical error dialog.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.brinetia.gdceapp.utils.RequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

final class SadResultCallback implements RequestCallback {

    final ActivityHistoryAction activity;
    final HashMap extras;
    final String searchValue;
    final String title;

    SadResultCallback(ActivityHistoryAction activityHistoryAction, HashMap extras, String searchValue, String title) {
        this.activity = activityHistoryAction;
        this.extras = extras;
        this.searchValue = searchValue;
        this.title = title;
    }

    @Override
    public final void onSuccess(String result) {
        try {

            JSONObject jObject = new JSONObject(result);
            // The boolean is turned into the text "true" or "false" and compared as a string
            // below. A missing or non-boolean status throws first and ends in the catch.
            String status =  jObject.getBoolean("status") ? "true" : "false";


            if (status.equals("false")) {// Chec if status is false
                DialogHelper.getInstance().showSimpleDialog(activity.context, activity.getString(R.string.not_found), activity.getString(R.string.close));
            } else {

                // getString throws if type is absent, so a true status without a type also shows
                // the technical error dialog.
                String responseType = jObject.getString("type");

                // Only the type sad is handled, and only in that case are ActivitySAD opened and
                // the search recorded.
                if (responseType.equals("sad")) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("type", responseType);
                    // Concatenating with an empty string turns the data object into its JSON text,
                    // so the map carries only strings.
                    hashMap.put("data", jObject.getJSONObject("data") + "");
                    AppUtils.getInstance().startActivityWithMap(activity.context, ActivitySAD.class, hashMap);

                    // Cache search data
                    ReceiptHelper.cacheSearch(
                            activity.context,
                            (byte) 6, // 6 = sad
                            extras,
                            searchValue,
                            activity.getString(R.string.activity_sad),
                            title
                    );
                }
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
