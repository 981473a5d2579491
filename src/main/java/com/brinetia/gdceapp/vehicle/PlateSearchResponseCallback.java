/*
 * Handles the server reply to a plate search. With a true status and non-null data, it opens
 * ActivityPlateResult with the data text. It then records the search through
 * ReceiptHelper.cacheSearch with the byte 2, the request parameters, the screen's methodName and
 * the plate number, and resets the form. Every other outcome ends in a dialog. A true status
 * without data, or a false status without a code, shows not found. A code shows the server
 * message, and any exception shows the technical error.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.brinetia.gdceapp.utils.RequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

final class PlateSearchResponseCallback implements RequestCallback {
    final ActivityPlateVehicle activity;
    final HashMap params;
    final String plateNumber;

    PlateSearchResponseCallback(ActivityPlateVehicle activityplatevehicle, HashMap hashmap, String s) {
        activity = activityplatevehicle;
        params = hashmap;
        plateNumber = s;
    }

    @Override
    public final void onError(String s) {
    }

    @Override
    public final void onSuccess(String s) {
        try {
            JSONObject jsonobject = new JSONObject(s);
            if (jsonobject.getBoolean("status")) {
                if (!jsonobject.isNull("data")) {
                    HashMap hashmap = new HashMap();
                    hashmap.put("data", jsonobject.getString("data"));
                    AppUtils.startActivityWithMap(activity.context, ActivityPlateResult.class, hashmap);
                    ReceiptHelper.cacheSearch(activity.context, (byte)2, params, activity.methodName, activity.getString(R.string.activity_search_plate), plateNumber);
                    ActivityPlateVehicle.resetForm(activity);
                    return;
                }
                DialogHelper.getInstance().showSimpleDialog(activity.context, activity.getString(R.string.not_found), activity.getString(R.string.close));
                return;
            }
            if (jsonobject.has("code")) {
                ActivityPlateVehicle activityplatevehicle = activity;
                // The dialog is stored in dialogHolder so ErrorDialogDismissListener can close it.
                // For example, message "Blocked" with code "E5" reads "Blocked", then a newline,
                // then " (error code E5)"; a reply with a code but no message throws and shows the
                // technical error.
                activityplatevehicle.dialogHolder = AppUtils.showResultDialog(activity.context, jsonobject.getString("message") + "\n (error code " + jsonobject.getString("code") + ")", false, new ErrorDialogDismissListener(this));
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
