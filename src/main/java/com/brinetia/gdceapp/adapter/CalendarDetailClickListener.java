/*
 * Click handler that opens the calendar detail screen for one item. It passes the item's id under
 * the "id" key and uses the owning MeetingAdapter's context.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;

import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.vehicle.ActivityCalendarDetail;

import java.util.HashMap;

final class CalendarDetailClickListener implements View.OnClickListener {
  final MeetingAdapter owner;
  final String itemId;

  CalendarDetailClickListener(MeetingAdapter owner, String itemId) {
    this.owner = owner;
    this.itemId = itemId;
  }

  @Override
  public final void onClick(View item) {
    // The id is fixed when the listener is built, so each row's listener opens the item it was
    // created for.
    HashMap map = new HashMap();
    map.put("id", itemId);
    AppUtils.startActivityWithMap(owner.context, ActivityCalendarDetail.class, map);
  }
}
