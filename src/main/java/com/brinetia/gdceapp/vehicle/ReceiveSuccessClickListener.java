/*
 * After a successful receive, closes the result dialog, raises the shared
 * AppConstants.openReceiveHistory flag, then goes back from the receive screen; the flag is set
 * first, so it already holds when back navigation begins.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.utils.AppConstants;

final class ReceiveSuccessClickListener implements android.view.View.OnClickListener {
    final ReceiveResponseCallback callback;

    ReceiveSuccessClickListener(ReceiveResponseCallback receiveresponsecallback) {
        callback = receiveresponsecallback;
    }

    @Override
    public final void onClick(View view) {
        callback.activity.dialog.dismiss();
        AppConstants.openReceiveHistory = true;
        callback.activity.onBackPressed();
    }
}
