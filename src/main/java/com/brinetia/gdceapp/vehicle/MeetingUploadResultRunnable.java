/*
 * Runs on the UI thread with the body of a 200 response from MeetingUploadTask. A status of 1
 * shows the success dialog, any other status the failure dialog, and an empty body a warning
 * toast. Whichever dialog is shown is stored in the activity's dialog field, which its button
 * listeners later dismiss.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;

import org.json.JSONObject;

final class MeetingUploadResultRunnable implements Runnable {

    /**
     * Package-visible so the two dialog listeners can reach the activity through task.meeting.
     */
    final MeetingUploadTask task;
    private final String json;

    MeetingUploadResultRunnable(MeetingUploadTask task, String json) {
        this.task = task;
        this.json = json;
    }

    @Override
    public final void run() {
        // The length check sends an empty string to the else branch, which shows the server_down
        // text as a warning toast (type 3) rather than a dialog.
        if (!AppUtils.getInstance().isEmpty(this.json) && this.json.length() > 0) {
            try {
                JSONObject resultObject = new JSONObject(this.json);
                // getInt throws when status is missing or not numeric, for example
                // {"status":"ok"}. The empty catch then leaves the screen with no dialog.
                if (resultObject.getInt("status") == 1)
                    this.task.meeting.dialog = AppUtils.getInstance().showResultDialog
                            (this.task.meeting.context, this.task.meeting.getString
                                            (R.string.succeed_create_note),
                                    true, new SuccessDialogClickListener(this));
                else
                    this.task.meeting.dialog = AppUtils.getInstance().showResultDialog
                            (this.task.meeting.context, this.task.meeting.getString
                                            (R.string.fail_create_note),
                                    false, new MeetingFailureDismissListener(this));
            } catch (Exception e) {
                // malformed response: nothing is shown
            } finally {
                // Placed in finally so the loading overlay is hidden both after a dialog and after
                // a parse failure.
                this.task.meeting.loadingLayout.setVisibility(View.GONE);
            }
        } else {
            this.task.meeting.loadingLayout.setVisibility(View.GONE);
            AlertUtils.show(this.task.meeting.context.getString(R.string.server_down),
                    this.task.meeting.context, null, 3);
        }
    }
}
