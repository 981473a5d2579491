/*
 * Button of the failure dialog that MeetingUploadResultRunnable shows. It dismisses the dialog
 * stored on ActivityAddMeeting and, unlike the success button, stays on the screen.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class MeetingFailureDismissListener implements View.OnClickListener {

    private final MeetingUploadResultRunnable result;

    MeetingFailureDismissListener(MeetingUploadResultRunnable result) {
        this.result = result;
    }

    @Override
    public final void onClick(View view) {
        this.result.task.meeting.dialog.dismiss();
    }
}
