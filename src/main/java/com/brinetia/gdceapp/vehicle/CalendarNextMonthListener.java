/*
 * On a forward page change, moves the activity's shared calendar one month ahead and reloads
 * meetings for it. The calendar field therefore has to stay in step with the page the view shows.
 */
package com.brinetia.gdceapp.vehicle;

import java.util.Calendar;

final class CalendarNextMonthListener implements com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener {

    final ActivityCalendarMeeting activity;

    CalendarNextMonthListener(ActivityCalendarMeeting activity) {
        this.activity = activity;
    }

    @Override
    public final void onChange() {
        // Handle the page change
        activity.calendar.add(Calendar.MONTH, 1);
        activity.reloadMeetings();

    }
}
