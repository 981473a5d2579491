/*
 * Click handler that starts the intent ActivityMain.getFacebookIntent builds from the application
 * context; the activity, not that context, launches it.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class MainStartIntentClickListener implements View.OnClickListener {
    final ActivityMain activity;

    MainStartIntentClickListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(ActivityMain.getFacebookIntent(activity.getApplicationContext()));
    }
}
