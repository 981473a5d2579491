/*
 * OK button handler for the delete-note confirmation; it hands the activity and note id stored on
 * the parent click listener to ActivityNotedDetail.deleteNote.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.DialogInterface;

final class DeleteNoteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteNoteClickListener parent;

    DeleteNoteConfirmListener(DeleteNoteClickListener activity) {
        this.parent = activity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        ActivityNotedDetail.deleteNote(parent.activity, parent.noteId);
    }
}
