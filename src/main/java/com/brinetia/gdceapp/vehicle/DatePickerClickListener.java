/*
 * Opens a date picker when the bound view is clicked. The picker starts at today's date from the
 * device calendar, and the date chosen goes to a MeetingDateSetListener built on this listener, so
 * it can reach dateView and activity.
 */
package com.brinetia.gdceapp.vehicle;

import android.app.DatePickerDialog;
import android.view.View;

import com.brinetia.gdceapp.utils.MyTextView;

import java.util.Calendar;

final class DatePickerClickListener implements View.OnClickListener {

    final MyTextView dateView;
    final ActivityAddMeeting activity;

    DatePickerClickListener(ActivityAddMeeting activityAddMeeting, MyTextView dateText) {
        activity = activityAddMeeting;
        dateView = dateText;
    }

    @Override
    public final void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects, so no
        // adjustment is needed.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                activity.context,
                new MeetingDateSetListener(this),
                year, month, day);
        datePickerDialog.show();
        // The minimum is set from the current time after show(), so days before today cannot be
        // picked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
    }

}
