/*
 * Load-more callback for the history list. While the last response reported a next page, it asks
 * the fragment for currentPage + 1, so page 4 is requested after page 3.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.utils.LoadMoreCallback;

final class MeetingHistoryLoadMoreListener implements LoadMoreCallback {

    final MeetingHistoryFragment fragment;

    MeetingHistoryLoadMoreListener(MeetingHistoryFragment meetingHistoryFragment) {
        fragment = meetingHistoryFragment;
    }

    @Override
    public final void onLoadMore() {
        if (fragment.hasNextPage) {
            fragment.loadData(fragment.currentPage + 1);
        }
    }
}
