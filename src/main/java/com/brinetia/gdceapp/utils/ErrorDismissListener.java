/*
 * Closes the generic server-down dialog that ServerErrorListener shows when the error has no
 * readable status, through the dialog stored on its ServerRequest.
 */
package com.brinetia.gdceapp.utils;

import android.view.View;

final class ErrorDismissListener implements View.OnClickListener {
    final ServerErrorListener errorListener;

    ErrorDismissListener(ServerErrorListener serverErrorListener) {
        errorListener = serverErrorListener;
    }

    @Override
    public final void onClick(View v) {
        errorListener.serverRequest.dialog.dismiss();
    }
}
