package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class CalendarMeetingRefreshListener implements View.OnClickListener {

    final ActivityCalendarMeeting activity;

    CalendarMeetingRefreshListener(ActivityCalendarMeeting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Reloads the month the calendar shows, as the month arrows do.
        activity.reloadMeetings();
    }
}
