package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.stickyHeaderMore.StickyHeaderListener;

final class ListNotedScrollListener extends androidx.recyclerview.widget.ax {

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
    public final void a() {
        listener.refresh();
    }
}
