/*
 * Selection listener that stores the chosen spinner position in the receive-documents screen's
 * selectedIndex, which DocumentReceiveClickListener later uses to pick the entry to send; clearing
 * the selection keeps the old index.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;
import android.widget.AdapterView;

final class DocumentSelectedListener implements AdapterView.OnItemSelectedListener {
    final ActivityReceiveDocuments activity;

    DocumentSelectedListener(ActivityReceiveDocuments activityreceivedocuments) {
        activity = activityreceivedocuments;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        activity.selectedIndex = i;
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview) {
    }
}
