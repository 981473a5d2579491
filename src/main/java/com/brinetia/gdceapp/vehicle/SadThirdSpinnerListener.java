/*
 * Copies the office spinner's selected text into ActivitySearchSAD.office on each new pick;
 * clearing the selection keeps the last value.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;
import android.widget.AdapterView;

final class SadThirdSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ActivitySearchSAD activity;

    SadThirdSpinnerListener(ActivitySearchSAD activitySearchSAD) {
        this.activity = activitySearchSAD;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Reads the selected item rather than the position argument, so the stored text matches
        // what the adapter shows.
        this.activity.office = this.activity.officeSpinner.getSelectedItem().toString();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
