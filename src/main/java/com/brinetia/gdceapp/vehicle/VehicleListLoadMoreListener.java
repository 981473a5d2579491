package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.utils.LoadMoreCallback;

final class VehicleListLoadMoreListener implements LoadMoreCallback {

    final VehicleListFragment fragment;

    VehicleListLoadMoreListener(VehicleListFragment vehicleListFragment) {
        fragment = vehicleListFragment;
    }

    @Override
    public final void onLoadMore() {
        // Requests the page after the last one received, only while the server reports another.
        // For example, page "2" with is_has_next_page true loads page 3.
        if (fragment.hasNextPage) {
            fragment.loadData(fragment.currentPage + 1);
        }
    }
}
