/*
 * Handles the reply to a transport document search. For the transportDocsByID search, a true
 * status with data opens PetDocResult for type PD or ActivityTransportDocResult for type TD, then
 * caches the search. Any other search type opens ActivityTransportDocList with result_list and
 * caches nothing. A false status, null data or an unknown type shows not-found, and parse errors
 * show the technical error dialog.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.brinetia.gdceapp.utils.RequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

final class TransportDocResultCallback implements RequestCallback {

    final ActivityHistoryAction activity;
    final String searchType;
    final HashMap extras;
    final String title;

    TransportDocResultCallback(ActivityHistoryAction activityHistoryAction, String searchType, HashMap extras, String title) {
        this.activity = activityHistoryAction;
        this.searchType = searchType;
        this.extras = extras;
        this.title = title;
    }

    @Override
    public final void onSuccess(String result) {
        try {

            JSONObject jObject = new JSONObject(result);

            boolean status = jObject.getBoolean("status");

            if(status) {
                // Only the search by ID returns a single typed document. Other search types return
                // a list, so they skip the type check and the caching.
                if(searchType.equals("transportDocsByID")) {
                    String responseType = jObject.getString("type");

                    if (!jObject.isNull("data")) {

                        // The starting value is always replaced or abandoned by the branches
                        // below, so only PD and TD ever open a screen.
                        Class<?> activityClass = PetDocResult.class;
                        if (responseType.equals("PD")) {
                            activityClass = PetDocResult.class;
                        } else if (responseType.equals("TD")) {
                            activityClass = ActivityTransportDocResult.class;
                        }else{
                            DialogHelper.getInstance().showSimpleDialog(activity.context, activity.getString(R.string.not_found), activity.getString(R.string.close));
                            // Returning here skips both the result screen and the cache entry for
                            // an unrecognised type, such as XX.
                            return;
                        }

                        HashMap hashMap = new HashMap();
                        // getString returns the data object as JSON text, and the type is sent
                        // along so the opened screen can tell PD from TD.
                        hashMap.put("data", jObject.getString("data"));
                        hashMap.put("type", responseType);

                        AppUtils.getInstance().startActivityWithMap(activity.context, activityClass, hashMap);

                        // Here the search value recorded is the search type itself,
                        // transportDocsByID, rather than what the user typed.
                        ReceiptHelper.cacheSearch(
                                activity.context,
                                (byte) 3, // 3 = transport doc
                                extras,
                                searchType,
                                activity.getString(R.string.activity_transport_doc),
                                title
                        );
                    } else {
                        DialogHelper.getInstance().showSimpleDialog(activity.context, activity.getString(R.string.not_found), activity.getString(R.string.close));
                    }
                }else{
                    HashMap hashMap = new HashMap();
                    // getString gives the array as JSON text. If result_list is missing, it throws
                    // and the catch shows the technical error dialog.
                    hashMap.put("data", jObject.getString("result_list"));
                    AppUtils.getInstance().startActivityWithMap(activity.context, ActivityTransportDocList.class, hashMap);
                }
            } else {// Chec if status is false
                DialogHelper.getInstance().showSimpleDialog(activity.context, activity.getString(R.string.not_found), activity.getString(R.string.close));
            }
        }catch (final Exception e) {
            e.printStackTrace();
            DialogHelper.getInstance().showTechnicalError(activity.context);

        }

    }

    @Override
    public final void onError(String result) {
    }
}
