/*
 * Opens ActivityMeetingDetail when a meeting row is tapped, passing the row's invitation id in a
 * map under the key "id" and starting the screen through AppUtils.startActivityWithMap with the
 * adapter's context.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;

import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.vehicle.ActivityMeetingDetail;

import java.util.HashMap;

final class DayMeetingClickListener implements View.OnClickListener {

    final DayMeetingAdapter adapter;
    final String invitationId;

    DayMeetingClickListener(DayMeetingAdapter adapter, String invitationId) {
        this.adapter = adapter;
        this.invitationId = invitationId;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", invitationId);
        AppUtils.getInstance().startActivityWithMap(adapter.context, ActivityMeetingDetail.class, map);
    }

}
