package com.brinetia.gdceapp.vehicle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh always restarts from page 1, which replaces the adapter.
 */
final class VehicleListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final VehicleListFragment fragment;

    VehicleListRefreshListener(VehicleListFragment vehicleListFragment) {
        fragment = vehicleListFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadData(1);
    }
}
