/*
 * Click handler for the not-found dialog shown by ReceiveResponseCallback; it only dismisses the
 * dialog kept in the receive-documents screen's dialog field.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class ReceiveFailureDismissListener implements android.view.View.OnClickListener {
    final ReceiveResponseCallback callback;

    ReceiveFailureDismissListener(ReceiveResponseCallback receiveresponsecallback) {
        callback = receiveresponsecallback;
    }

    @Override
    public final void onClick(View view) {
        callback.activity.dialog.dismiss();
    }
}
