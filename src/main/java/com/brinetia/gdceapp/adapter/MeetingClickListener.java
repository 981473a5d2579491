/*
 * Opens the meeting detail screen when a meeting row is clicked. It passes the invitation id under
 * the "id" key and starts the screen with the PagedMeetingAdapter's context.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;

import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.vehicle.ActivityMeetingDetail;

import java.util.HashMap;

final class MeetingClickListener implements View.OnClickListener {
  final PagedMeetingAdapter adapter;
  final String invitationId;

  MeetingClickListener(PagedMeetingAdapter adapter, String invitationId) {
    this.adapter = adapter;
    this.invitationId = invitationId;
  }

  @Override
  public final void onClick(View view) {
    HashMap map = new HashMap();
    map.put("id", invitationId);
    AppUtils.startActivityWithMap(this.adapter.context, ActivityMeetingDetail.class, map);
  }
}
