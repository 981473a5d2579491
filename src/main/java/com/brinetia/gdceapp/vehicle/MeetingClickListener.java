package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class MeetingClickListener implements View.OnClickListener {
    final ActivityMeeting activity;

    MeetingClickListener(ActivityMeeting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Reloads the meeting list on every click.
        activity.reloadMeetings();
    }
}
