/*
 * Handles the reply to a plate search. A true status with a non-null data field opens
 * ActivityPlateResult with that data as text and caches the search. A false status or null data
 * shows not-found, and any parse error shows the technical error dialog.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.brinetia.gdceapp.utils.RequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

final class PlateResultCallback implements RequestCallback {

    final ActivityHistoryAction activity;
    final HashMap extras;
    final String searchValue;
    final String title;

    PlateResultCallback(ActivityHistoryAction activityHistoryAction, HashMap extras, String searchValue, String title) {
        this.activity = activityHistoryAction;
        this.extras = extras;
        this.searchValue = searchValue;
        this.title = title;
    }

    @Override
    public final void onSuccess(String result) {
        try {
            JSONObject jObject = new JSONObject(result);
            // getBoolean throws when status is absent or not a boolean, so such a reply lands in
            // the catch below.
            boolean status = jObject.getBoolean("status");
            if (!status) {// Chec if status is false
                DialogHelper.getInstance().showSimpleDialog(activity.context, activity.getString(R.string.not_found), activity.getString(R.string.close));
            } else {

                // isNull is true both when data is missing and when it is JSON null, so either
                // case falls through to the not-found dialog.
                if (!jObject.isNull("data")) {
                    HashMap hashMap = new HashMap();
                    // getString returns an object value as its JSON text, so the result screen
                    // gets a string it must parse.
                    hashMap.put("data", jObject.getString("data"));
                    AppUtils.getInstance().startActivityWithMap(activity.context, ActivityPlateResult.class, hashMap);

                    // Caching happens only after the result screen has been started. An exception
                    // here still shows the technical error dialog over that screen.
                    ReceiptHelper.cacheSearch(
                            activity.context,
                            (byte) 2, // 2 = plate
                            extras,
                            searchValue,
                            activity.getString(R.string.activity_search_plate),
                            title
                    );
                } else {
                    DialogHelper.getInstance().showSimpleDialog(activity.context, activity.getString(R.string.not_found), activity.getString(R.string.close));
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
