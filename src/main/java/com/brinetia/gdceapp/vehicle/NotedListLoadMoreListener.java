/*
 * Paging callback for the noted list: while hasMore is true, it requests the page after
 * activity.page, for example page 3 after page 2.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.utils.LoadMoreCallback;

final class NotedListLoadMoreListener implements LoadMoreCallback {
    final ActivityListNoted activity;

    NotedListLoadMoreListener(ActivityListNoted activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (activity.hasMore) {
            ActivityListNoted.loadPage(activity, activity.page + 1);
        }
    }
}
