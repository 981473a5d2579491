/*
 * Asks for confirmation before deleting a note: a click opens a dialog whose OK button runs
 * DeleteNoteConfirmListener and whose cancel button uses DismissDialogListener.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.DialogHelper;

final class DeleteNoteClickListener implements View.OnClickListener {
    final ActivityNotedDetail activity;
    final String noteId;

    DeleteNoteClickListener(ActivityNotedDetail activity, String noteId) {
        this.activity = activity;
        this.noteId = noteId;
    }

    @Override
    public final void onClick(View view) {
        // Both listeners take this object and read activity and noteId from it when a button is
        // pressed.
        DialogHelper.showDialog(activity.context, "", activity.getString(R.string.msg_delete_note), activity.getString(R.string.ok), activity.getString(R.string.cancel), new DeleteNoteConfirmListener(this), new DismissDialogListener(this));
    }
}
