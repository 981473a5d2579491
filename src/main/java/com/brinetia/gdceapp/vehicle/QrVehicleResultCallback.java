/*
 * Handles the reply to a QR code lookup through the ResultListener interface. A true status passes
 * the reply's type and data object to ActivityMain.openResultByType, then caches the search under
 * a title derived from that type. A false status shows not-found. A missing status, data, type or
 * image URL, or unparsable JSON, shows the technical error dialog.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.brinetia.gdceapp.utils.ResultListener;

import java.util.HashMap;

import org.json.JSONObject;

final class QrVehicleResultCallback implements ResultListener {

    final ActivityHistoryAction activity;
    final String code;
    final HashMap extras;

    QrVehicleResultCallback(ActivityHistoryAction activityHistoryAction, String code, HashMap extras) {
        this.activity = activityHistoryAction;
        this.code = code;
        this.extras = extras;
    }

    @Override
    public final void onSuccess(String result) {
        try {

            JSONObject jObject = new JSONObject(result);

            boolean status = jObject.getBoolean("status");

            if (!status) {// Chec if status is false
                DialogHelper.getInstance().showSimpleDialog(activity.context, activity.getString(R.string.not_found), activity.getString(R.string.close));
            } else {
                // data must be a JSON object here, and type is read from the top level of the
                // reply rather than from inside data.
                JSONObject responseData = jObject.getJSONObject("data");
                String responseType = jObject.getString("type");

                // For type PT, openResultByType receives the reply's pet_truck_image_url as its
                // last argument. Every other type receives the scanned code instead.
                if(responseType.equals("PT")){
                    String pet_truck_image_url = jObject.getString("pet_truck_image_url");
                    ActivityMain.openResultByType(activity.context, responseType, String.valueOf(responseData), pet_truck_image_url);
                }else{
                    ActivityMain.openResultByType(activity.context, responseType, String.valueOf(responseData), code);
                }


                // The search value is the fixed text byQR, and the label comes from
                // getDocumentTitle for the reply's type. The cached entry is therefore named after
                // what the code turned out to be, not after a search screen.
                ReceiptHelper.cacheSearch(
                        activity.context,
                        (byte) 0, // 0 = byQR
                        extras,
                        "byQR",
                        ReceiptHelper.getInstance().getDocumentTitle(activity.context, responseType),
                        code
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
