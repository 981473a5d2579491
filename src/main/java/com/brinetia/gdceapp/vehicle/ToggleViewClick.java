package com.brinetia.gdceapp.vehicle;

import android.view.View;

/**
 * Switches ActivityMeeting between its tab pager and its calendar.
 */
final class ToggleViewClick implements View.OnClickListener {
    final ActivityMeeting activity;

    ToggleViewClick(ActivityMeeting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.toggleView();
    }
}
