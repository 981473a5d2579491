package com.brinetia.gdceapp.vehicle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brinetia.gdceapp.utils.AppConstants;

final class MeetingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ActivityMeeting activity;

    MeetingRefreshListener(ActivityMeeting activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Reloads the day most recently chosen in the calendar, using currentDate as that
        // listener set it.
        ActivityMeeting.reloadMeetings(activity, AppConstants.invitationListUrl + activity.currentDate);
        activity.swipeRefresh.setRefreshing(false);
    }
}
