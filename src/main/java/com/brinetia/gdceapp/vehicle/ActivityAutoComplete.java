/*
 * A suggestion picker: it reads a JSON array of named locations from the "data" extra, fills an
 * AutoCompleteTextView with the names, and sends the choice back to the caller. returnResult sets
 * result code 77 with the "isPlace", "pos" and "place" extras and finishes; ActivityAddMeeting
 * reads those same extras. Item taps go to AutoCompleteItemClickListener and the done button to
 * AutoCompleteSearchListener.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.LabeledValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityAutoComplete extends ActivityController {

    AutoCompleteTextView placeInput;
    private Context context;
    /**
     * Overwritten in onCreate from the extras; Bundle.getBoolean gives false when the key is
     * absent, so a missing flag means a room rather than a place.
     */
    boolean isPlace = true;
    private ImageView doneButton;
    private RelativeLayout loadingLayout;

    /**
     * Sets result code 77 instead of RESULT_OK. The caller treats a position of -1 as free text
     * carried in "place".
     */
    static void returnResult(ActivityAutoComplete complete, int position, String place) {
        Intent intent = new Intent();
        intent.putExtra("isPlace", complete.isPlace);
        intent.putExtra("pos", position);
        intent.putExtra("place", place);
        complete.setResult(77, intent);
        complete.finish();
    }

    /**
     * Each LabeledValue pairs a name with its index in locations, so a filtered suggestion can
     * still be traced to its array entry. A JSONException stops the loop, leaving only the entries
     * read so far as suggestions.
     */
    private void populateSuggestions(JSONArray locations) {
        ArrayList<LabeledValue> data = new ArrayList<>();
        ArrayList names = new ArrayList<String>();
        try {
            for (int i = 0; i < locations.length(); i++) {
                names.add(locations.getJSONObject(i).getString("name"));
                data.add(new LabeledValue(locations.getJSONObject(i).getString("name"), i));
            }
        } catch (JSONException error) {
            error.printStackTrace();
        }
        final ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_1, data);
        placeInput.setAdapter(adapter);
        placeInput.setOnItemClickListener(new AutoCompleteItemClickListener(this, adapter, locations));

    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_complete);
        context = this;
        setupToolbar(getString(R.string.activity_auto_complete));
        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
        placeInput = (AutoCompleteTextView) findViewById(R.id.tv_auto_complete);
        doneButton = (ImageView) findViewById(R.id.img_done);
        // A malformed "data" string is logged and leaves the input without suggestions. The done
        // button is still wired afterwards.
        try {
            String data = getIntent().getExtras().getString("data");
            isPlace = getIntent().getExtras().getBoolean("isPlace");
            populateSuggestions(new JSONArray(data));
        } catch (JSONException error) {
            error.printStackTrace();
        }
        doneButton.setOnClickListener(new AutoCompleteSearchListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
