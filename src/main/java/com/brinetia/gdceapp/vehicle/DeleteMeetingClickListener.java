/*
 * Turns a click on a meeting's delete control into a confirmation dialog; the meeting is deleted
 * only if the OK button's listener runs, while cancel just closes the dialog.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.DialogHelper;

final class DeleteMeetingClickListener implements View.OnClickListener {
    final ActivityMeetingDetail activity;
    final String meetingId;

    DeleteMeetingClickListener(ActivityMeetingDetail activity, String meetingId) {
        this.activity = activity;
        this.meetingId = meetingId;
    }

    @Override
    public final void onClick(View view) {
        // Both button listeners get this object, so they can read activity and meetingId later,
        // when a button is pressed.
        DialogHelper.showDialog(activity.context, "", activity.getString(R.string.msg_delete_meeting), activity.getString(R.string.ok), activity.getString(R.string.cancel), new DeleteMeetingConfirmListener(this), new DeleteMeetingCancelListener(this));
    }
}
