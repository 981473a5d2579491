/*
 * Close handler for the no-internet dialog that ServerRequest shows when offline; it dismisses the
 * dialog kept in that request's dialog field.
 */
package com.brinetia.gdceapp.utils;

import android.view.View;

final class NoInternetDismissListener implements View.OnClickListener {
    final ServerRequest serverRequest;

    NoInternetDismissListener(ServerRequest serverRequest) {
        this.serverRequest = serverRequest;
    }

    @Override
    public final void onClick(View v) {
        serverRequest.dialog.dismiss();
    }
}
