/*
 * Pull-to-refresh handler. Every swipe reloads page 1, and the response listener then rebuilds the
 * adapter and scroll listener.
 */
package com.brinetia.gdceapp.vehicle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class PendingMeetingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final PendingMeetingFragment fragment;

    PendingMeetingRefreshListener(PendingMeetingFragment pendingMeetingFragment) {
        fragment = pendingMeetingFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadData(1);
    }
}
