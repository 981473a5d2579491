/*
 * Endless-scroll callback for the notification list; it loads page+1 only while hasMore is true,
 * which the response handler updates from each reply.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.utils.LoadMoreCallback;

final class NotificationListLoadMoreListener implements LoadMoreCallback {
    final ActivityListNotification activity;

    NotificationListLoadMoreListener(ActivityListNotification activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (activity.hasMore) {
            ActivityListNotification.loadPage(activity, activity.page + 1);
        }
    }
}
