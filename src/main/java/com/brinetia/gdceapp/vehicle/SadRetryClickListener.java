/*
 * Click handler that runs ActivitySAD.checkReceipt again with the query string captured when the
 * listener was built, so each retry repeats the same lookup.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class SadRetryClickListener implements android.view.View.OnClickListener {
    final ActivitySAD activity;
    final String query;

    SadRetryClickListener(ActivitySAD activitysad, String s) {
        activity = activitysad;
        query = s;
    }

    @Override
    public final void onClick(View view) {
        ActivitySAD.checkReceipt(activity, query);
    }
}
