/*
 * Dialog button handler that dismisses whichever dialog called it, ignoring which button was
 * pressed; it is built from a delete-note click listener.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final DeleteNoteClickListener listener;

    DismissDialogListener(DeleteNoteClickListener deletenoteclicklistener) {
        listener = deletenoteclicklistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
