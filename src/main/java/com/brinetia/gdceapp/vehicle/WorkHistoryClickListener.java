/*
 * Forwards a tap on a work-history entry to ActivityHistoryUserDetail.showWorkHistoryDialog. It
 * passes the JSON object captured when the listener was built, so each entry opens its own record.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import org.json.JSONObject;

final class WorkHistoryClickListener implements View.OnClickListener {

    final ActivityHistoryUserDetail detail;
    final JSONObject object;

    WorkHistoryClickListener(ActivityHistoryUserDetail activityHistoryUserDetail, JSONObject jSONObject) {
        this.detail = activityHistoryUserDetail;
        this.object = jSONObject;
    }

    @Override
    public final void onClick(View view) {
        this.detail.showWorkHistoryDialog(this.object);
    }
}
