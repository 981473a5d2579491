package com.brinetia.gdceapp.vehicle;

import java.util.Calendar;

final class CalendarNextMonthListener implements com.applandeo.materialcalendarview.b.b {

    final ActivityCalendarMeeting activity;

    CalendarNextMonthListener(ActivityCalendarMeeting activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // Handle the page change
        activity.calendar.add(Calendar.MONTH, 1);
        // Calendar.add rolls the year over, so December plus one month becomes January of the next
        // year. The calendar is then redrawn for that month.
        ActivityCalendarMeeting.refreshCalendar(activity);

    }
}
