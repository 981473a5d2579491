/*
 * Turns a successful exchange-rate reply into list items and shows them. Each entry of the reply's
 * "data" array becomes an ExchangeRateItem appended to the activity's rates list. An adapter is
 * then built over that whole list. Errors from the request are ignored.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;


import org.json.JSONArray;
import org.json.JSONObject;

import com.brinetia.gdceapp.adapter.ExchangeRateAdapter;
import com.brinetia.gdceapp.model.ExchangeRateItem;
import com.brinetia.gdceapp.utils.RequestCallback;

final class ExchangeRateResponseCallback implements RequestCallback {
    ExchangeRateResponseCallback(ExchangeRateActivity instance) {
        this.activity = instance;
    }

    @Override
    public final void onError(String result) {
    }

    @Override
    public final void onSuccess(String result) {
        try {
            JSONArray data = new JSONObject(result).getJSONArray("data");
            // Entries are appended without clearing rates, so items from any earlier load stay in
            // the list.
            for (int i = 0; i < data.length(); i++) {
                // The rate string gets " KHR" appended, so a "rat_exc" of "4100" is displayed as
                // "4100 KHR".
                ExchangeRateItem item = new ExchangeRateItem((data.getJSONObject(i)).getString("cur_cod"),
                        (data.getJSONObject(i)).getString("rat_exc") + " KHR",
                        (data.getJSONObject(i)).getString("cur_nam"));
                this.activity.rates.add(item);
            }

            // A missing key or malformed JSON jumps to the catch. Items added before the failure
            // stay in rates, but no adapter is built and the list stays in its previous
            // visibility.
            this.activity.recyclerAdapter = new ExchangeRateAdapter(this.activity.context, this.activity.rates);
            this.activity.recyclerView.setVisibility(View.VISIBLE);
            this.activity.recyclerView.setAdapter(this.activity.recyclerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    final ExchangeRateActivity activity;
}
