/*
 * Handles a pull-to-refresh on the noted list. It stops the spinner at once and then calls the
 * activity's restart to reload the list.
 */
package com.brinetia.gdceapp.vehicle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class ListNotedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ActivityListNoted activity;

    ListNotedRefreshListener(ActivityListNoted activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.swipeRefresh.setRefreshing(false);
        activity.restart();
    }
}
