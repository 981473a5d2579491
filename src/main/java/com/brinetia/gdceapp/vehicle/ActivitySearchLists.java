/*
 * Menu screen that links to the search tools. Each option view gets a click listener holding this
 * activity and the target class. ActivityLauncherClickListener is used for most entries, and
 * LocationOpenClickListener for the plate vehicle and IMEI entries.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;

public class ActivitySearchLists extends ActivityController {
    static final String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    Context context;
    private RelativeLayout loadingLayout;
    /**
     * Both coordinates start at 0.0 and are not changed here.
     */
    double latitude = 0.0D;
    double longitude = 0.0D;

    private void bindActivityClick(View viewId, final Class className) {
        viewId.setOnClickListener(new ActivityLauncherClickListener(this, className));
    }

    private void bindScreenClick(View viewId, final Class className) {
        viewId.setOnClickListener(new LocationOpenClickListener(this, className));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_search_lists);

        context = this;
        setupToolbar(getString(R.string.other_search));
        loadingLayout = findViewById(R.id.layout_loading);
        bindActivityClick(findViewById(R.id.linear_vehicle), Vignette.class);
        bindActivityClick(findViewById(R.id.linear_petroleum_doc), ActivityTransportDoc.class);
        bindActivityClick(findViewById(R.id.linear_petroleum), Petroleum.class);
        bindActivityClick(findViewById(R.id.linear_sad), ActivitySearchSAD.class);
        bindActivityClick(findViewById(R.id.linear_seal), ActivitySealVerification.class);
        bindActivityClick(findViewById(R.id.linear_transit), ActivityTransitVerification.class);

        bindActivityClick(findViewById(R.id.linear_imei), ActivitySearchIMEI.class);
        bindScreenClick(findViewById(R.id.linear_plate_vehicle), ActivityPlateVehicle.class);
        // The IMEI view was bound above too; setOnClickListener replaces the earlier listener, so
        // LocationOpenClickListener is the one in effect.
        bindScreenClick(findViewById(R.id.linear_imei), ActivitySearchIMEI.class);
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
