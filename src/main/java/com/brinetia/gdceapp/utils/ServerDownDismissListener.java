/*
 * Close handler for the dialog that ServerErrorListener shows for non-401 statuses; it dismisses
 * the dialog stored on that listener's ServerRequest.
 */
package com.brinetia.gdceapp.utils;

import android.view.View;

final class ServerDownDismissListener implements View.OnClickListener {
    final ServerErrorListener errorListener;

    ServerDownDismissListener(ServerErrorListener serverErrorListener) {
        errorListener = serverErrorListener;
    }

    @Override
    public final void onClick(View v) {
        errorListener.serverRequest.dialog.dismiss();
    }
}
