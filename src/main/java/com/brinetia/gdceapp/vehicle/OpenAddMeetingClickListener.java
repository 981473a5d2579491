/*
 * Click handler that holds an ActivityMeeting and uses it to open the add-meeting screen.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.view.View;

final class OpenAddMeetingClickListener implements View.OnClickListener {
    /**
     * The application context builds the intent, but the activity starts it, keeping the new
     * screen in that activity's task.
     */
    final ActivityMeeting activity;

    OpenAddMeetingClickListener(ActivityMeeting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Opens ActivityAddMeeting with startActivity, so no result comes back here.
        activity.startActivity(new Intent(activity.getApplicationContext(), ActivityAddMeeting.class));
    }
}
