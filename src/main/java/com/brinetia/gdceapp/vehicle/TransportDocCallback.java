/*
 * Routes the transport-document search reply. For transportDocsByID, a true status with non-null
 * data opens PetDocResult for type PD or ActivityTransportDocResult for TD and marks the search
 * done. For other methods, a non-empty result_list opens ActivityTransportDocList. Lookups with
 * data are cached through ReceiptHelper with the request params and a label built from lastValue
 * and docNumber. A false status, null data or an empty list shows not-found; parse errors show the
 * technical-error dialog.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.brinetia.gdceapp.utils.RequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

final class TransportDocCallback implements RequestCallback {
    final ActivityTransportDoc doc;
    final HashMap params;
    final String docNumber;

    TransportDocCallback(ActivityTransportDoc doc, HashMap params, String docNumber) {
        this.doc = doc;
        this.params = params;
        this.docNumber = docNumber;
    }

    public final void onSuccess(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            if (jSONObject.getBoolean("status")) {
                if (doc.methodName.equals("transportDocsByID")) {
                    String type = jSONObject.getString("type");
                    if (!jSONObject.isNull("data")) {
                        if (type.equals("PD") || type.equals("TD")) {
                            // Only PD and TD reach this line, so PD maps to PetDocResult and TD to
                            // ActivityTransportDocResult.
                            Class clazz = type.equals("PD") ? PetDocResult.class : type.equals("TD") ? ActivityTransportDocResult.class : PetDocResult.class;
                            HashMap hashMap = new HashMap();
                            hashMap.put("data", jSONObject.getString("data"));
                            hashMap.put("type", type);
                            AppUtils.startActivityWithMap(doc.context, clazz, hashMap);
                            ActivityTransportDoc.markSearched(doc);
                        } else {
                            DialogHelper.getInstance().showSimpleDialog(doc.context, doc.getString(R.string.not_found), doc.getString(R.string.close));
                        }
                        // Runs whenever data is non-null, including after an unknown type has
                        // shown not-found; the return that follows skips the not-found dialog
                        // below.
                        ReceiptHelper.cacheSearch(doc.context, (byte) 3, params, doc.methodName, doc.getString(R.string.activity_transport_doc), doc.lastValue + " " + docNumber);
                        return;
                    }
                    DialogHelper.getInstance().showSimpleDialog(doc.context, doc.getString(R.string.not_found), doc.getString(R.string.close));
                } else if (!jSONObject.has("result_list") || jSONObject.getJSONArray("result_list").length() <= 0) {
                    DialogHelper.getInstance().showSimpleDialog(doc.context, doc.getString(R.string.not_found), doc.getString(R.string.close));
                } else {
                    HashMap listMap = new HashMap();
                    listMap.put("data", jSONObject.getString("result_list"));
                    AppUtils.startActivityWithMap(doc.context, ActivityTransportDocList.class, listMap);
                    // The label joins lastValue and docNumber with one space, so "ABC" and "123"
                    // give "ABC 123".
                    ReceiptHelper.cacheSearch(doc.context, (byte) 3, params, doc.methodName, doc.getString(R.string.activity_transport_doc), doc.lastValue + " " + docNumber);
                }
            } else {
                DialogHelper.getInstance().showSimpleDialog(doc.context, doc.getString(R.string.not_found), doc.getString(R.string.close));
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogHelper.getInstance().showTechnicalError(doc.context);
        }
    }

    public final void onError(String error) {
    }
}
