/*
 * Opens the meeting detail screen for one record when a notification row is tapped;
 * NotificationAdapter builds one per bound row from that row's record_id.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;

import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.vehicle.ActivityMeetingDetail;

import java.util.HashMap;

final class IdClickListener implements View.OnClickListener {
    final NotificationAdapter adapter;
    final String id;

    IdClickListener(NotificationAdapter adapter, String id) {
        this.adapter = adapter;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // The screen gets the id under the key "id" through startActivityWithMap, using the
        // adapter's context at click time.
        HashMap<String, String> data = new HashMap<>();
        data.put("id", id);
        AppUtils.getInstance().startActivityWithMap(this.adapter.context, ActivityMeetingDetail.class, data);
    }
}
