/*
 * Pull-to-refresh handler the fragment installs on its SwipeRefreshLayout.
 */
package com.brinetia.gdceapp.vehicle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh always restarts from page 1, which replaces the adapter.
 */
final class MeetingHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MeetingHistoryFragment fragment;

    MeetingHistoryRefreshListener(MeetingHistoryFragment meetingHistoryFragment) {
        fragment = meetingHistoryFragment;
    }

    @Override
    public final void onRefresh() {
        // Page 1 shows the refresh spinner rather than a loading row, so this works even before
        // any adapter exists.
        fragment.loadData(1);
    }
}
