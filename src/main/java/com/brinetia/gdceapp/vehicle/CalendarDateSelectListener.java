package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.applandeo.materialcalendarview.c_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class CalendarDateSelectListener implements com.applandeo.materialcalendarview.b.c {

    final ActivityCalendarMeeting activity;

    CalendarDateSelectListener(ActivityCalendarMeeting activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c_2 day) {

        // Dates are stored and sent in yyyy-MM-dd form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = sdf.format(day.b().getTime());

        // Handle the selected date
        if (day.a() != null) {
            ActivityCalendarMeeting.loadMeetings(activity, formattedDate, false);

        } else {
            activity.noContentView.setVisibility(View.VISIBLE);
            activity.inflateContainer.setVisibility(View.GONE);
        }

        // Stored in both branches, so a later refresh targets this day even when nothing was
        // fetched.
        activity.selectedDate = formattedDate;
        Calendar c = activity.calendarView.a();
        new StringBuilder()
                .append(activity.selectedDate)
                .append(" ")
                .append(c.getTime())
        ;
    }
}
