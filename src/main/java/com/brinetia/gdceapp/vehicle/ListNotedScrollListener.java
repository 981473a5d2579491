package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.stickyHeaderMore.StickyHeaderListener;

final class ListNotedScrollListener extends androidx.recyclerview.widget.RecyclerView.AdapterDataObserver {

    final ActivityListNoted activity;
    final StickyHeaderListener listener;

    ListNotedScrollListener(ActivityListNoted activityListNoted, StickyHeaderListener stickyHeaderListener) {
        this.activity = activityListNoted;
        this.listener = stickyHeaderListener;
    }

    /**
     * Each call asks the sticky header listener to refresh, keeping the headers in step with the
     * list.
     */
    @Override
    public final void onChanged() {
        listener.invalidateHeaders();
    }
}
