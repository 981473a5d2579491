/*
 * Selection listener for the province spinner. It looks up the chosen position in provinceArray
 * and stores that entry's code text in plateProvince, which PlateSearchClickListener sends with
 * each search. An entry without a code only prints the exception and keeps the previous value.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

final class PlateTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final PlateTypeLoadCallback callback;

    PlateTypeSelectedListener(PlateTypeLoadCallback platetypeloadcallback) {
        callback = platetypeloadcallback;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        try {
            JSONObject jsonobject = callback.activity.provinceArray.getJSONObject(i);
            callback.activity.plateProvince = jsonobject.getString("code");
            return;
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview) {
    }
}
