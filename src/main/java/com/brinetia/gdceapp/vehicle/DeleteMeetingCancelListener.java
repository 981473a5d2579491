/*
 * Handles the cancel button of the delete-meeting confirmation that DeleteMeetingClickListener
 * builds; it only dismisses the dialog, so no delete request is sent.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.DialogInterface;

final class DeleteMeetingCancelListener implements DialogInterface.OnClickListener {
    final DeleteMeetingClickListener parent;

    DeleteMeetingCancelListener(DeleteMeetingClickListener activity) {
        this.parent = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogView, int which) {
        dialogView.dismiss();
    }
}
