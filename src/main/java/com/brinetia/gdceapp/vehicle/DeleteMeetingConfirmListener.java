/*
 * OK button handler for the delete-meeting confirmation; it passes the activity and meeting id
 * held by the parent click listener to ActivityMeetingDetail.deleteMeeting.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.DialogInterface;

final class DeleteMeetingConfirmListener implements DialogInterface.OnClickListener {
    final DeleteMeetingClickListener parent;

    DeleteMeetingConfirmListener(DeleteMeetingClickListener activity) {
        this.parent = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogView, int which) {
        ActivityMeetingDetail.deleteMeeting(parent.activity, parent.meetingId);
    }
}
