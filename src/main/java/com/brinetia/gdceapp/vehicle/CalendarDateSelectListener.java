/*
 * Reacts to a tapped calendar day. It formats the day as yyyy-MM-dd and loads that day's meetings
 * only if the string is among the activity's marked dates; otherwise it shows the empty view and
 * hides the list. The string must match the form the marked dates were stored in, or contains will
 * never find it.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.applandeo.materialcalendarview.EventDay;

import java.text.SimpleDateFormat;

final class CalendarDateSelectListener implements com.applandeo.materialcalendarview.listeners.OnDayClickListener {

    final ActivityCalendarMeeting activity;

    CalendarDateSelectListener(ActivityCalendarMeeting activity) {
        this.activity = activity;
    }

    @Override
    public final void onDayClick(EventDay day) {

        // The pattern zero-pads the month and the day, so the third month of a year gives 03, not
        // 3.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = sdf.format(day.getCalendar().getTime());

        // Handle the selected date
        if (activity.markedDates.contains(formattedDate)) {
            activity.loadMeetings(formattedDate, false);

        } else {
            activity.noContentView.setVisibility(View.VISIBLE);
            activity.inflateContainer.setVisibility(View.GONE);
        }

        // Stored in both branches; the refresh icon reloads the shown month, not this day.
        activity.selectedDate = formattedDate;
    }
}
