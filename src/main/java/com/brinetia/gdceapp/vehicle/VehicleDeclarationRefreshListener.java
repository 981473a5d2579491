package com.brinetia.gdceapp.vehicle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh always restarts from page 1, which replaces the adapter and scroll listener.
 */
final class VehicleDeclarationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final VehicleDeclarationListFragment fragment;

    VehicleDeclarationRefreshListener(VehicleDeclarationListFragment vehicleDeclarationListFragment) {
        fragment = vehicleDeclarationListFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadData(1);
    }
}
