/*
 * Full-screen image pager. The launching intent's map extra gives "data", a JSON array passed to
 * ImagePagerAdapter together with this activity, and "pos", the index the pager opens on. Parsing
 * "data" happens after the toolbar is set, so a bad array still leaves the screen with a toolbar
 * but no pages.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.os.Bundle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.ExtendedViewPager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityShowImage extends ActivityController {
    Context context;
    private int position;

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_show_image);

        context = this;
        setupToolbar(getString(R.string.activity_show_image));
        // The map and its "pos" entry are required. A null map or missing "pos" throws before the
        // pager is touched, and a non-numeric value throws NumberFormatException.
        HashMap<String, String> params = AppUtils.getInstance().getMapExtra(getIntent());
        position = Integer.parseInt(params.get("pos"));

        ExtendedViewPager viewPager = findViewById(R.id.view_pager);
        try {
            // Malformed JSON is caught below and leaves the pager without an adapter.
            JSONArray data = new JSONArray(params.get("data"));
            viewPager.setAdapter(new ImagePagerAdapter(this, data));
            // Set after the adapter so the pager has pages to move to.
            viewPager.setCurrentItem(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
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
