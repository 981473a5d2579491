/*
 * Forwards a tap on a study-history entry to ActivityHistoryUserDetail.showStudyHistoryDialog. It
 * passes the JSON object captured when the listener was built, so each entry opens its own record.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import org.json.JSONObject;

final class StudyHistoryClickListener implements View.OnClickListener {

    final ActivityHistoryUserDetail detail;
    final JSONObject object;

    StudyHistoryClickListener(ActivityHistoryUserDetail activityHistoryUserDetail, JSONObject jSONObject) {
        this.detail = activityHistoryUserDetail;
        this.object = jSONObject;
    }

    @Override
    public final void onClick(View view) {
        this.detail.showStudyHistoryDialog(this.object);
    }
}
