package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class ResendClickListener implements View.OnClickListener {
    ResendClickListener(LoginRequiredDialog instance) {
        this.owner = instance;
    }

    @Override
    public final void onClick(View view) {
        // createKey runs before PIN entry is restarted.
        this.owner.createKey();
        LoginRequiredDialog.restartPinEntry(this.owner);
    }

    final LoginRequiredDialog owner;
}
