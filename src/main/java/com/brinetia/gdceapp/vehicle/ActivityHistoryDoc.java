/*
 * Shows the names from a string-array resource in a RecyclerView, grouped under letter headings.
 * For each letter A to Z it collects the names that start with that letter and adds them as one
 * DocSectionAdapter section to a single SectionAdapter, skipping letters with no names.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.sectionRecycler.SectionAdapter;
import com.brinetia.gdceapp.utils.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class ActivityHistoryDoc extends ActivityController {
    private Typeface typeface;
    SectionAdapter sectionAdapter;
    Context context;
    private RelativeLayout loadingLayout;


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_doc);
        context = this;
        setupToolbar(getString(R.string.history_doc));
        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
        typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
        sectionAdapter = new SectionAdapter();

        // The comparison is case-sensitive, so a name that starts with anything other than an
        // uppercase A–Z letter, such as "apple", appears in no section.
        for (char c = 'A'; c <= 'Z'; ++c) {
            List<String> names = new ArrayList<>();
            for (String name : getResources().getStringArray(R.array.names)) {
                if (name.charAt(0) == c)
                    names.add(name);
            }

            // Sections are added in alphabetical order whatever the order of the array, while
            // names inside a section keep their array order.
            if (names.size() > 0)
                sectionAdapter.addSection(new DocSectionAdapter(this, String.valueOf(c), names));
        }



        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sectionAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
