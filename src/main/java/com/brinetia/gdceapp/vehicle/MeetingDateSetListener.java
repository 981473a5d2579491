package com.brinetia.gdceapp.vehicle;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

// Constructor takes in a DatePickerClickListener object
final class MeetingDateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * onDateSet gets a zero-based month, which is why month + 1 is used: 0 becomes 1 for January
     * and 11 becomes 12. The text is stored in currentText before being displayed, so the activity
     * keeps the last picked date.
     */
    final DatePickerClickListener listener;
    MeetingDateSetListener(DatePickerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Method that is called when a date is selected from the DatePickerDialog
     * @param datePicker The DatePicker view that was used to select a date
     * @param year The selected year
     * @param month The selected month (from 0 to 11)
     * @param day The selected day
     * */

    @Override
    public final void onDateSet(final DatePicker datePicker, final int year, final int month, final int day) {
        // Set currentText field in ActivityAddMeeting to the selected date, formatted as a string in the format "dd-MM-yyyy"
        listener.activity.currentText = ActivityAddMeeting.twoDigits(day) + "-" + ActivityAddMeeting.twoDigits(month + 1) + "-" + year;

        // Call the static showTimePicker method of ActivityAddMeeting, which joins the picked time to this date
        ActivityAddMeeting.showTimePicker(listener.activity, listener.dateView, listener.activity.currentText);
    }
}
