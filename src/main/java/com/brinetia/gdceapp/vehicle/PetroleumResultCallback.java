/*
 * Handles the server reply to a petroleum truck search started from ActivityHistoryAction. A
 * positive truck_count opens PetroLists with result_list passed as JSON text, then records the
 * search through ReceiptHelper.cacheSearch. A missing or non-positive count shows a not-found
 * dialog. Unparsable JSON, or a missing result_list, ends in the technical error dialog.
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

final class PetroleumResultCallback implements RequestCallback {

    final ActivityHistoryAction activity;
    final HashMap extras;
    final String searchValue;
    final String title;

    PetroleumResultCallback(ActivityHistoryAction activityHistoryAction, HashMap extras, String searchValue, String title) {
        this.activity = activityHistoryAction;
        this.extras = extras;
        this.searchValue = searchValue;
        this.title = title;
    }

    @Override
    public final void onSuccess(String result) {
        try {
            JSONObject jObject = new JSONObject(result);

            // A truck_count that is 0, negative or absent counts as no result. Only a positive
            // value, such as 3, reaches the list branch.
            if (!jObject.has("truck_count") || jObject.getInt("truck_count") <= 0) {// No trucks found
                DialogHelper.getInstance().showSimpleDialog(activity.context, activity.getString(R.string.not_found), activity.getString(R.string.close));
            } else {

                JSONArray petArray = jObject.getJSONArray("result_list");
                HashMap hashMap = new HashMap();
                // String.valueOf gives the array's JSON text, so the list screen receives one
                // string that it must parse again.
                hashMap.put("list", String.valueOf(petArray));
                // The results screen opens before the search is cached, so if caching throws, the
                // list is still shown and the technical error dialog also appears.
                AppUtils.getInstance().startActivityWithMap(activity.context, PetroLists.class, hashMap);

                // Cache search data
                ReceiptHelper.cacheSearch(
                        activity.context,
                        (byte) 4, // 4 = petroleum
                        extras,
                        searchValue,
                        activity.getString(R.string.petroleum_title),
                        title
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
