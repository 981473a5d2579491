/*
 * Reports a failed meeting upload with a DialogHelper simple dialog holding the server_down text
 * and a close label. It then hides loadingLayout so the overlay does not stay over the form.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.DialogHelper;

/**
 * Shown on the UI thread when the upload fails or gets a status other than 200.
 */
final class ServerDownRunnable implements Runnable {

    private final MeetingUploadTask task;

    ServerDownRunnable(MeetingUploadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DialogHelper.getInstance().showSimpleDialog
                (this.task.meeting.context,
                        this.task.meeting.context.getString
                                (R.string.server_down),
                        this.task.meeting.context.getString
                                (R.string.close));
        this.task.meeting.loadingLayout.setVisibility(View.GONE);
    }
}
