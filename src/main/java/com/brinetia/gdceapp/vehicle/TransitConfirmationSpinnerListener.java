/*
 * Listens to a spinner on the transit confirmation screen, but neither callback acts, so
 * selections change nothing in the activity.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;
import android.widget.AdapterView;

final class TransitConfirmationSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ActivityTransitConfirmation activity;

    TransitConfirmationSpinnerListener(ActivityTransitConfirmation activityTransitConfirmation) {
        this.activity = activityTransitConfirmation;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
