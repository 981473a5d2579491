/*
 * Returns the typed place text as the autocomplete result, using -1 as the ID, a value that no
 * index into the entries array can take.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class AutoCompleteSearchListener implements View.OnClickListener {

    final ActivityAutoComplete activity;

    AutoCompleteSearchListener(ActivityAutoComplete activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        ActivityAutoComplete.returnResult(activity, -1, activity.placeInput.getText().toString().trim());


    }
}
