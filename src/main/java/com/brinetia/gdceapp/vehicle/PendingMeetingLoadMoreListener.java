/*
 * Load-more callback for the pending list. It requests currentPage + 1 only while the last
 * response reported a next page, so page 3 follows page 2.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.utils.LoadMoreCallback;

final class PendingMeetingLoadMoreListener implements LoadMoreCallback {

    final PendingMeetingFragment fragment;

    PendingMeetingLoadMoreListener(PendingMeetingFragment pendingMeetingFragment) {
        fragment = pendingMeetingFragment;
    }

    @Override
    public final void onLoadMore() {
        if (fragment.hasNextPage) {
            fragment.loadData(fragment.currentPage + 1);
        }
    }
}
