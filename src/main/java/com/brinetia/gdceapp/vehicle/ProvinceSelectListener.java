package com.brinetia.gdceapp.vehicle;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies the chosen province's code and name into the activity; the spinner position is used
 * directly as the index into provinces.
 */
final class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {
    final TransportDocProvinceResponseCallback owner;

    ProvinceSelectListener(TransportDocProvinceResponseCallback callback) {
        owner = callback;
    }

    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        try {
            JSONObject obj = owner.activity.provinces.getJSONObject(position);
            owner.activity.placeCode = obj.getString("pro_cod");
            owner.activity.placeName = obj.getString("nam_khm");
        } catch (JSONException e) {
            // A missing key or an out-of-range position is only logged, and the previous placeCode
            // and placeName stay as they were.
            e.printStackTrace();
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }
}
