/*
 * Handles pull-to-refresh by restarting the host activity instead of reloading in place.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.utils.AppConstants;

final class ReceiveHistoryRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    ReceiveHistoryRefreshListener(ReceiveHistoryFragment instance) {
        this.owner = instance;
    }

    @Override
    public final void onRefresh() {
        this.owner.swipeRefresh.setRefreshing(false);
        // The flag is set before restart so the restarted screen can reopen this history. The host
        // must be ActivityScanDoc, or the cast throws ClassCastException.
        AppConstants.openReceiveHistory = true;
        ((ActivityScanDoc) this.owner.getActivity()).restart();
    }

    final ReceiveHistoryFragment owner;
}
