/*
 * Closes the alert dialog of the owning LoginRequiredDialog. Once the owner's pinAttempts counter
 * equals 3, it also reports a failed result to the owner's listener and closes the whole dialog.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class ConfirmDismissListener implements View.OnClickListener {
    ConfirmDismissListener(LoginRequiredDialog instance) {
        this.owner = instance;
    }

    @Override
    public final void onClick(View v) {
        this.owner.alertDialog.dismiss();
        // Below 3 attempts only the alert closes, so the user stays on the PIN screen and can try
        // again.
        if (this.owner.pinAttempts == 3) {
            this.owner.listener.onResult(false, this.owner.requestCode);
            this.owner.dismiss();
        }
    }

    final LoginRequiredDialog owner;
}
