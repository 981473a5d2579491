package com.brinetia.gdceapp.vehicle;

import java.util.Calendar;

final class CalendarPreviousMonthListener implements com.applandeo.materialcalendarview.b.b {

    final ActivityCalendarMeeting activity;

    CalendarPreviousMonthListener(ActivityCalendarMeeting activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // Going back a month from January gives December of the previous year.
        activity.calendar.add(Calendar.MONTH, -1);
        ActivityCalendarMeeting.refreshCalendar(activity);
    }
}
