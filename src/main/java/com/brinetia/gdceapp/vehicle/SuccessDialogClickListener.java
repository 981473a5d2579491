package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.utils.AppConstants;

/**
 * Success dialog button. It sets the shared meetingAdded flag and leaves the screen.
 */
final class SuccessDialogClickListener implements View.OnClickListener {

    private final MeetingUploadResultRunnable result;

    SuccessDialogClickListener(MeetingUploadResultRunnable result) {
        this.result = result;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed before leaving, so the dialog does not outlive the activity window.
        this.result.task.meeting.dialog.dismiss();
        AppConstants.meetingAdded = true;
        this.result.task.meeting.onBackPressed();
    }
}
