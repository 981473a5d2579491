/*
 * Fills ActivityMain's exchange-rate text from the "rat_exc" field of the first element in the
 * reply's "data" array, and sets the USD text to 1.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.utils.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class ExchangeRateResponseHandler implements RequestCallback {
    final ActivityMain activity;

    ExchangeRateResponseHandler(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        try {
            JSONArray jsonArray = new JSONObject(result).getJSONArray("data");
            // An empty "data" array makes getJSONObject(0) throw, so neither text changes and the
            // error is only logged.
            activity.exchangeRateText.setText(jsonArray.getJSONObject(0).getString("rat_exc"));
            activity.usdRateText.setText("1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(String onError) {
    }
}
