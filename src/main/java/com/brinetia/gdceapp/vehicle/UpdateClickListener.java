/*
 * Holds its activity and, on each click, asks that activity to open the store page for its own
 * package.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The update button: opens this app's page in the store.
 */
final class UpdateClickListener implements View.OnClickListener {
    final UpdateApppActivity activity;

    UpdateClickListener(UpdateApppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The package name is read when the click happens, so the link follows whatever
        // application id the installed build has.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
