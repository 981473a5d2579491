/*
 * Closes the fingerprint dialog held by the owning LoginRequiredDialog when the bound view is
 * clicked.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    DismissClickListener(LoginRequiredDialog instance) {
        this.owner = instance;
    }

    @Override
    public final void onClick(View v) {
        // Only the fingerprint dialog closes. The owner dialog stays open.
        this.owner.fingerprintDialog.dismiss();
    }

    final LoginRequiredDialog owner;
}
