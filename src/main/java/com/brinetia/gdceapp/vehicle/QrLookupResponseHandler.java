/*
 * Processes the server reply to a QR code lookup started from ActivityMain. On a true "status" it
 * opens the result screen for the document "type", then caches the search with the params and
 * qrValue it was built with. A false status shows a not-found dialog, and a parse failure shows a
 * technical error. A 401 error stores a dialog in sessionDialog whose button,
 * QrLookupDialogListener, logs the user out.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.brinetia.gdceapp.utils.ResultListener;

import java.util.HashMap;

import org.json.JSONObject;

final class QrLookupResponseHandler implements ResultListener {
    final ActivityMain activity;
    final HashMap params;
    final String qrValue;

    QrLookupResponseHandler(ActivityMain activity, String qrValue, HashMap params) {
        this.activity = activity;
        this.qrValue = qrValue;
        this.params = params;
    }

    @Override
    public final void onSuccess(String result) {
        try {
            JSONObject jSONObject = new JSONObject(result);
            if (jSONObject.getBoolean("status")) {
                JSONObject data = jSONObject.getJSONObject("data");
                String docType = jSONObject.getString("type");
                // Only type "PT" sends pet_truck_image_url as the last argument; every other type
                // sends the scanned qrValue instead.
                if (docType.equals("PT")) {
                    String petTruckImageUrl = jSONObject.getString("pet_truck_image_url");
                    // data is passed as its JSON text through String.valueOf.
                    activity.openResultByType(activity.activityContext, docType, String.valueOf(data), petTruckImageUrl);
                } else {
                    activity.openResultByType(activity.activityContext, docType, String.valueOf(data), this.qrValue);
                }
                Context context = activity.activityContext;
                HashMap hashMap = this.params;
                // The cached entry holds "byQR", then the type's title from ReceiptHelper, then
                // the scanned value, in that order.
                String[] strArr = new String[3];
                strArr[0] = "byQR";
                strArr[1] = ReceiptHelper.getDocumentTitle(activity.activityContext, docType);
                strArr[2] = this.qrValue;
                // If caching throws, the catch still shows the technical error, even though the
                // result screen was already opened.
                ReceiptHelper.cacheSearch(context, (byte) 0, hashMap, strArr);
                return;
            }
            DialogHelper.getInstance().showSimpleDialog(activity.activityContext, activity.getString(R.string.not_found), activity.getString(R.string.close));
        } catch (Exception e) {
            e.printStackTrace();
            DialogHelper.getInstance().showTechnicalError(activity.activityContext);
        }
    }

    @Override
    public final void onError(String onError) {
        // Error codes other than "401" are ignored, and no message is shown.
        if (onError.equals("401")) {
            activity.sessionDialog = AppUtils.getInstance().showResultDialog(activity.activityContext, "\u179a\u1799\u17c8\u1796\u17c1\u179b\u1794\u17d2\u179a\u17c1\u17b8\u1794\u17d2\u179a\u17b6\u179f\u17cb\u1794\u17b6\u1793\u1795\u17bb\u178f\u1780\u17c6\u178e\u178f\u17cb \u179f\u17bc\u1798\u1785\u17bc\u179b\u1794\u17d2\u179a\u17c1\u17b8\u1794\u17d2\u179a\u17b6\u179f\u17cb\u1798\u17d2\u178a\u1784\u1791\u17c0\u178f!", false, new QrLookupDialogListener(this));
        }
    }
}
