/*
 * Reports a failed check to the host with the dialog's request code, then dismisses; the report
 * comes before the dismissal.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class PinCloseClickListener implements View.OnClickListener {
    final LoginRequiredDialog owner;

    PinCloseClickListener(LoginRequiredDialog dialog) {
        owner = dialog;
    }

    public final void onClick(View view) {
        owner.listener.onResult(false, owner.requestCode);
        owner.dismiss();
    }
}
