/*
 * Handles the reply to a receipt check from ActivitySAD, implementing ResultListener rather than
 * RequestCallback. With a true status, it opens ActivityReceiptPayment only when the type is
 * "payment", passing the type and the data text. Other types return with no screen or message. A
 * false status shows not found, and any exception shows the technical error.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.ResultListener;

import java.util.HashMap;

import org.json.JSONObject;

final class SadResponseCallback implements ResultListener {
    final ActivitySAD activity;

    SadResponseCallback(ActivitySAD activitysad) {
        activity = activitysad;
    }

    @Override
    public final void onError(String s) {
    }

    @Override
    public final void onSuccess(String s) {
        try {
            JSONObject jsonobject = new JSONObject(s);
            if (jsonobject.getBoolean("status")) {
                String type = jsonobject.getString("type");
                // The match is case sensitive, so "Payment" counts as another type and nothing
                // opens.
                if (type.equals("payment")) {
                    HashMap hashmap = new HashMap();
                    hashmap.put("type", type);
                    hashmap.put("data", jsonobject.getString("data"));
                    AppUtils.startActivityWithMap(activity.context, ActivityReceiptPayment.class, hashmap);
                }
                return;
            }
            DialogHelper.getInstance().showSimpleDialog(activity.context, activity.getString(R.string.not_found), activity.getString(R.string.close));
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            DialogHelper.getInstance().showTechnicalError(activity.context);
        }
    }
}
