/*
 * Handles the submit tap on the add-meeting screen. It first copies the trimmed text of six fields
 * into the activity's string fields, then either shows an alert or hands off to
 * ActivityAddMeeting.startSave. The activity fields are written before any check, so they hold the
 * latest input even when the save is refused. Start date, end date, place and title must be
 * non-empty, and the date range must pass isValidRange; note and room are not checked.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;

final class AddMeetingSubmitListener implements View.OnClickListener {

    final ActivityAddMeeting activity;

    AddMeetingSubmitListener(ActivityAddMeeting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Collect all meeting details
        activity.titleText = activity.titleEdit.getText().toString().trim();
        activity.noteText = activity.noteEdit.getText().toString().trim();
        activity.startDateText = activity.startDateView.getText().toString().trim();
        activity.endDateText = activity.endDateView.getText().toString().trim();
        activity.placeText = activity.placeView.getText().toString().trim();
        activity.roomText = activity.roomView.getText().toString().trim();

        // Validate inputs
        if (AppUtils.getInstance().isEmpty(activity.startDateText) ||
                AppUtils.getInstance().isEmpty(activity.endDateText) ||
                AppUtils.getInstance().isEmpty(activity.placeText) ||
                AppUtils.getInstance().isEmpty(activity.titleText)) {

            // The same alert call serves both failures; only the string resource differs.
            AlertUtils.show(activity.getString(R.string.fill_information), activity.context, null, 3);
        } else if (!ActivityAddMeeting.isValidRange(activity.startDateText, activity.endDateText)) {
            AlertUtils.show(activity.getString(R.string.wrong_date), activity.context, null, 3);
        } else {
            // Reached only when all four required fields are filled and isValidRange accepts the
            // start and end strings.
            ActivityAddMeeting.startSave(activity);
        }

    }
}
