/*
 * Turns a tap on an autocomplete suggestion into a result for ActivityAutoComplete. The tapped
 * LabeledValue's value picks an entry from the JSONArray given at construction, and that entry's
 * name is returned together with the value as its ID. A JSON error is printed and returnResult is
 * not called.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.brinetia.gdceapp.utils.LabeledValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AutoCompleteItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityAutoComplete activity;

    final ArrayAdapter adapter;

    final JSONArray entries;

    AutoCompleteItemClickListener(ActivityAutoComplete activity, ArrayAdapter adapter, JSONArray entries) {
        this.activity = activity;
        this.adapter = adapter;
        this.entries = entries;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int index, long id) {

        try {

            LabeledValue item = (LabeledValue) parent.getItemAtPosition(index);



            // The item's value, not the list position, indexes entries, so every value must be a
            // valid position in that array.
            int selectedID = item.value;


            // getJSONObject throws JSONException when selectedID is outside the array or the
            // element is not an object; the catch below absorbs it, as it does a missing name key.
            JSONObject selectedEntry = entries.getJSONObject(selectedID);

            ActivityAutoComplete.returnResult(activity, selectedID, selectedEntry.getString("name"));


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
