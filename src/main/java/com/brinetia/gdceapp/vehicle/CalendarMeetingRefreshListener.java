package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class CalendarMeetingRefreshListener implements View.OnClickListener {

    final ActivityCalendarMeeting activity;

    CalendarMeetingRefreshListener(ActivityCalendarMeeting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Reloads meetings for the last selected date with true, where the date listener passes
        // false.
        activity.loadMeetings(activity.selectedDate, true);
    }
}
