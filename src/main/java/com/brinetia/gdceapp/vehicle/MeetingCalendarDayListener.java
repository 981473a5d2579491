/*
 * Reacts to a tap on a calendar day: it formats the day, either loads meetings for it or clears
 * the list, and remembers it in currentDate.
 */
package com.brinetia.gdceapp.vehicle;

import com.applandeo.materialcalendarview.EventDay;
import com.brinetia.gdceapp.utils.AppConstants;

import java.text.SimpleDateFormat;

final class MeetingCalendarDayListener implements com.applandeo.materialcalendarview.listeners.OnDayClickListener {
    final ActivityMeeting activity;

    MeetingCalendarDayListener(ActivityMeeting activity) {
        this.activity = activity;
    }

    @Override
    public final void onDayClick(EventDay calendarDay) {
        // The same dd-MM-yyyy text is both the markedDates lookup key and the URL suffix, so both
        // must use this pattern.
        String format = new SimpleDateFormat("dd-MM-yyyy").format(calendarDay.getCalendar().getTime());
        // Only a marked day triggers a server load. Otherwise the list is populated with null.
        if (activity.markedDates.contains(format)) {
            ActivityMeeting.reloadMeetings(activity, AppConstants.invitationListUrl + format);
        } else {
            ActivityMeeting.showMeetings(activity, null);
        }
        // currentDate is set even for unmarked days, so refresh and retry later act on the tapped
        // day.
        activity.currentDate = format;
    }
}
