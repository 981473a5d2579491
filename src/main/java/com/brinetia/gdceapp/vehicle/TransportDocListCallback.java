/*
 * Opens the detail screen for an item picked from the transport-document list. Type TD goes to
 * ActivityTransportDocResult and PD goes to PetDocResult, each with the type and the raw data
 * string.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.RequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

final class TransportDocListCallback implements RequestCallback {
    final ActivityTransportDocList owner;

    TransportDocListCallback(ActivityTransportDocList list) {
        owner = list;
    }

    public final void onSuccess(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.getBoolean("status")) {
                String type = obj.getString("type");
                HashMap map = new HashMap();
                map.put("type", type);
                map.put("data", obj.getString("data"));
                // A false status or any other type leaves the screen unchanged and shows no
                // message.
                if (type.equals("TD")) {
                    AppUtils.startActivityWithMap(owner.context, ActivityTransportDocResult.class, map);
                } else if (type.equals("PD")) {
                    AppUtils.startActivityWithMap(owner.context, PetDocResult.class, map);
                }
            }
        } catch (Exception e) {
            // Bad JSON, or a missing status, type or data field, shows the technical-error dialog;
            // data is read before the type is checked.
            e.printStackTrace();
            DialogHelper.getInstance().showTechnicalError(owner.context);
        }
    }

    public final void onError(String error) {
    }
}
