package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;

import org.json.JSONObject;

/**
 * Runs on the UI thread with the reply of a note upload, null when no reply came. Status 1 means
 * the note was saved: its dialog's button returns to the list, which reloads. Otherwise the form
 * stays open to try again.
 */
final class NotedUploadResultRunnable implements Runnable, View.OnClickListener {

    final NotedUploadTask task;
    private final String json;
    private boolean saved;

    NotedUploadResultRunnable(NotedUploadTask task, String json) {
        this.task = task;
        this.json = json;
    }

    @Override
    public final void run() {
        ActivityAddNoted noted = this.task.noted;
        noted.loadingLayout.setVisibility(View.GONE);
        if (AppUtils.getInstance().isEmpty(this.json)) {
            DialogHelper.getInstance().showSimpleDialog(noted.context,
                    noted.getString(R.string.server_down), noted.getString(R.string.close));
            return;
        }
        try {
            this.saved = new JSONObject(this.json).getInt("status") == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        noted.dialog = AppUtils.showResultDialog(noted.context,
                noted.getString(this.saved ? R.string.succeed_create_note : R.string.fail_create_note),
                this.saved, this);
    }

    @Override
    public final void onClick(View view) {
        ActivityAddNoted noted = this.task.noted;
        noted.dialog.dismiss();
        if (this.saved) {
            // The same one-shot flag as a delete: the notes list restarts when it resumes.
            AppConstants.notesChanged = true;
            noted.onBackPressed();
        }
    }
}
