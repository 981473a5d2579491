/*
 * Mirrors the forward listener by stepping the shared calendar back one month before reloading.
 * Calendar.add rolls the year, so the first month goes back to the last month of the prior year.
 */
package com.brinetia.gdceapp.vehicle;

import java.util.Calendar;

final class CalendarPreviousMonthListener implements com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener {

    final ActivityCalendarMeeting activity;

    CalendarPreviousMonthListener(ActivityCalendarMeeting activity) {
        this.activity = activity;
    }

    @Override
    public final void onChange() {
        activity.calendar.add(Calendar.MONTH, -1);
        activity.reloadMeetings();
    }
}
