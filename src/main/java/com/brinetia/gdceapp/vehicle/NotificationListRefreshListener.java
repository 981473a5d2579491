/*
 * Swipe-to-refresh handler that reloads the notification list from page 1; the spinner is turned
 * off before the request starts, not when it finishes.
 */
package com.brinetia.gdceapp.vehicle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class NotificationListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ActivityListNotification activity;

    NotificationListRefreshListener(ActivityListNotification activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.swipeRefresh.setRefreshing(false);
        ActivityListNotification.loadPage(activity, 1);
    }
}
