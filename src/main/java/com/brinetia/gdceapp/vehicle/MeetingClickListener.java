/*
 * Click handler that reloads the meeting list for the day held in activity.currentDate by
 * appending it to invitationListUrl.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.utils.AppConstants;

final class MeetingClickListener implements View.OnClickListener {
    final ActivityMeeting activity;

    MeetingClickListener(ActivityMeeting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityMeeting.reloadMeetings(activity, AppConstants.invitationListUrl + activity.currentDate);
    }
}
