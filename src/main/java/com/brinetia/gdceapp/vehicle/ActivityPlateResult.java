/*
 * Parses the map extra's "data" text with JSONTokener, so the top value may be an object, an array
 * or a bare value. addFields walks it depth first and inflates one row per leaf, in key and index
 * order. Without the map nothing is shown, and a parse error is only logged, leaving no rows.
 */
package com.brinetia.gdceapp.vehicle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyTextView;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Result of the plate search (ActivityPlateVehicle and its replay from the search history). The
 * map extra holds the reply's "data" as JSON text; each of its fields is shown as a label and value
 * row, nested fields under their path (e.g. "owner.name", "items[0].code").
 */
public class ActivityPlateResult extends ActivityController {
    /**
     * Holds the rows in the order addFields reaches the leaves.
     */
    private LinearLayout fieldContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plate_result);
        setupToolbar(getString(R.string.activity_search_plate));
        fieldContainer = findViewById(R.id.linear_inflate);

        HashMap<String, String> map = AppUtils.getMapExtra(getIntent());
        if (map != null) {
            try {
                // The empty starting path keeps top-level keys free of a leading dot; a bare
                // top-level value gets an empty label.
                addFields("", new JSONTokener(map.get("data")).nextValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void addFields(String path, Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // For {"owner":{"name":"A"}} the path "" becomes "owner", then "owner.name", which
                // labels the row.
                addFields(path.isEmpty() ? key : path + "." + key, object.get(key));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                // An empty array or object adds no row at all.
                addFields(path + "[" + i + "]", array.get(i));
            }
        } else {
            // attachToRoot is false, so the row is added explicitly only after both texts are set.
            View row = LayoutInflater.from(this).inflate(R.layout.item_inflate_imei, fieldContainer, false);
            ((MyTextView) row.findViewById(R.id.tv_label)).setText(path);
            ((MyTextView) row.findViewById(R.id.tv_value)).setText(JSONObject.NULL.equals(value) ? "" : String.valueOf(value));
            fieldContainer.addView(row);
        }
    }
}
