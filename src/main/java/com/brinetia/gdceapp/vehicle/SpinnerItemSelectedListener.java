/*
 * Copies a spinner choice into ActivityAddMeeting, treating the row position as an index into
 * items and storing that entry's "id" and "name_kh".
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONException;

final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final ActivityAddMeeting activity;
    final JSONArray items;

    SpinnerItemSelectedListener(ActivityAddMeeting activity, JSONArray items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        try {
            // If "name_kh" is missing, the id is already stored but uniformText keeps its old
            // value.
            activity.selectedIndex = items.getJSONObject(position).getInt("id");
            activity.uniformText = items.getJSONObject(position).getString("name_kh");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
