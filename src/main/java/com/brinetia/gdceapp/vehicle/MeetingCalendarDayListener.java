package com.brinetia.gdceapp.vehicle;

import com.applandeo.materialcalendarview.c_2;
import com.brinetia.gdceapp.utils.AppConstants;

import java.text.SimpleDateFormat;

final class MeetingCalendarDayListener implements com.applandeo.materialcalendarview.b.c {
    final ActivityMeeting activity;

    MeetingCalendarDayListener(ActivityMeeting activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c_2 calendarDay) {
        // The day is formatted with zero-padded day-month-year digits and appended to
        // invitationListUrl.
        String format = new SimpleDateFormat("dd-MM-yyyy").format(calendarDay.b().getTime());
        // Only a non-null a() triggers a server load. Otherwise the list is populated with null.
        if (calendarDay.a() != null) {
            ActivityMeeting.loadMeetings(activity, AppConstants.invitationListUrl + format);
        } else {
            ActivityMeeting.populateMeetings(activity, null);
        }
        // Kept so that pull-to-refresh reloads this same day.
        activity.selectedDate = format;
        StringBuilder sb = new StringBuilder();
        sb.append(activity.selectedDate);
    }
}
