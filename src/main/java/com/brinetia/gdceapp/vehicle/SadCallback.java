/*
 * Handles the barcode search reply. A true status with type "sad" opens ActivitySAD with the type
 * and the raw data string; a false status shows a not-found dialog.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.ResultListener;

import java.util.HashMap;

import org.json.JSONObject;

final class SadCallback implements ResultListener {
    final ActivityTransportDocResult owner;

    SadCallback(ActivityTransportDocResult activity) {
        owner = activity;
    }

    public void onSuccess(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.getBoolean("status")) {
                String type = obj.getString("type");
                // A true status with any other type opens nothing and shows no message.
                if (type.equals("sad")) {
                    HashMap<String, String> bundle = new HashMap();
                    bundle.put("type", type);
                    bundle.put("data", obj.getString("data"));
                    AppUtils.startActivityWithMap(owner.context, ActivitySAD.class, bundle);
                }
            } else {
                DialogHelper.getInstance().showSimpleDialog(owner.context, owner.getString(R.string.not_found), owner.getString(R.string.close));
            }
        } catch (Exception e) {
            // Bad JSON or a missing status, type or data field ends in the technical-error dialog.
            e.printStackTrace();
            DialogHelper.getInstance().showTechnicalError(owner.context);
        }
    }

    public void onError(String error) {
    }
}
