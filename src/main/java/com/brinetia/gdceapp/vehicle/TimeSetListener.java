/*
 * Handles a time picked for a meeting: stores the hour and minute on the meeting screen and shows
 * them on the button that opened the picker.
 */
package com.brinetia.gdceapp.vehicle;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.brinetia.gdceapp.utils.MyTextView;

final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    private final String buttonName;
    private final MyTextView button;
    private final ActivityAddMeeting activity;

    /**
     * Each picker gets its own listener, so the label and button stay tied to the one picker that
     * uses them.
     */
    TimeSetListener(ActivityAddMeeting activity, String buttonName, MyTextView button) {
        this.activity = activity;
        this.buttonName = buttonName;
        this.button = button;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // hourOfDay is 0 to 23; it and minute are stored on the activity, so a later pick from any
        // picker replaces them.
        activity.hour = hourOfDay;
        activity.minute = minute;
        // The label is the button name, a space, then the hour and minute each formatted by
        // twoDigits and joined by ":".
        String buttonText = buttonName + " "
                + ActivityAddMeeting.twoDigits(hourOfDay) + ":"
                + ActivityAddMeeting.twoDigits(minute);
        button.setText(buttonText);
    }
}
