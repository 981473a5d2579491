/*
 * Runs the transport document search with the activity's current search type and the trimmed
 * number text, but only when the activity's validation accepts the number field.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class TransportDocClickListener implements View.OnClickListener {
    final ActivityTransportDoc activity;

    TransportDocClickListener(ActivityTransportDoc activityTransportDoc) {
        this.activity = activityTransportDoc;
    }

    @Override
    public final void onClick(View view) {
        if (ActivityTransportDoc.validateInput(this.activity, this.activity.numberEditText)) {
            String trim = this.activity.numberEditText.getText().toString().trim();
            ActivityTransportDoc.searchTransportDoc(this.activity, this.activity.searchType, trim);
        }
    }
}
