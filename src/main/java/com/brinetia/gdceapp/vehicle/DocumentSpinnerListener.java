/*
 * Selection listener that copies the office spinner's selected item text into the screen's office
 * field each time an item is chosen; the position argument is ignored and the text is read
 * straight from the spinner.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;
import android.widget.AdapterView;

final class DocumentSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ActivityReceiveDocuments activity;

    DocumentSpinnerListener(ActivityReceiveDocuments activityreceivedocuments) {
        activity = activityreceivedocuments;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        activity.office = activity.officeSpinner.getSelectedItem().toString();
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview) {
    }
}
