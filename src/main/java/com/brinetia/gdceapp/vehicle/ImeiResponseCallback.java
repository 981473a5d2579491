/*
 * Handles the server reply to an IMEI search started from ActivitySearchIMEI. When the status is
 * true, it opens ActivityResultIMEI with the data object as JSON text. It then records the search
 * through ReceiptHelper.cacheSearch with the byte 7, the original request parameters, an empty
 * method name and the entered IMEI. A false status shows the server's message, or the
 * technical-error text when the reply has no message.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.brinetia.gdceapp.utils.RequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

final class ImeiResponseCallback implements RequestCallback {
    final ActivitySearchIMEI activity;
    final String imei;
    final HashMap params;

    ImeiResponseCallback(ActivitySearchIMEI activitysearchimei, HashMap hashmap, String s) {
        activity = activitysearchimei;
        params = hashmap;
        imei = s;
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
                AppUtils.startActivityWithMap(activity.context, ActivityResultIMEI.class, hashmap);
                // The search is cached only after the result screen has been launched, so a reply
                // missing data throws before anything is cached.
                ReceiptHelper.cacheSearch(activity.context, (byte)7, params, "", activity.getString(R.string.activity_search_imei), imei);
                return;
            }
            if (jsonobject.has("message"))
            {
                String message = jsonobject.getString("message");
                DialogHelper.getInstance().showSimpleDialog(activity.context, message, activity.getString(R.string.close));
                return;
            } else
            {
                DialogHelper.getInstance().showSimpleDialog(activity.context, activity.getString(R.string.technical_error), activity.getString(R.string.close));
                return;
            }
        } catch (Exception exception) {
            // Any exception in the try, such as unparseable JSON or a missing status or data key,
            // ends here with the technical-error dialog.
            exception.printStackTrace();
            DialogHelper.getInstance().showTechnicalError(activity.context);
            return;
        }
    }
}
