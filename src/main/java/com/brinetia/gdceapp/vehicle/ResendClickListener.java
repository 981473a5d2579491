/*
 * Starts a new fingerprint attempt for the owning dialog when the bound view is clicked.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class ResendClickListener implements View.OnClickListener {
    ResendClickListener(LoginRequiredDialog instance) {
        this.owner = instance;
    }

    @Override
    public final void onClick(View view) {
        // createKey runs before fingerprint authentication starts.
        this.owner.createKey();
        this.owner.startFingerprintAuth();
    }

    final LoginRequiredDialog owner;
}
