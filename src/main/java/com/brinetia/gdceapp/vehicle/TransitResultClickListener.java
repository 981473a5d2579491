/*
 * Binds one JSON record to a view and, on click, asks the transit result screen to show that
 * record in its detail dialog.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import org.json.JSONObject;

final class TransitResultClickListener implements View.OnClickListener {
    final ActivityTransitResult activity;
    final JSONObject data;

    TransitResultClickListener(ActivityTransitResult activityTransitResult, JSONObject data) {
        this.activity = activityTransitResult;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showDetailDialog(this.data);
    }
}
