package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.stickyHeaderMore.StickyHeaderDecoration;

final class ListNotedDataObserver extends androidx.recyclerview.widget.RecyclerView.AdapterDataObserver {

    final ActivityListNoted activity;
    final StickyHeaderDecoration decoration;

    ListNotedDataObserver(ActivityListNoted activityListNoted, StickyHeaderDecoration stickyHeaderDecoration) {
        this.activity = activityListNoted;
        this.decoration = stickyHeaderDecoration;
    }

    /**
     * Each change makes the sticky header decoration build its headers again, keeping them in step
     * with the list.
     */
    @Override
    public final void onChanged() {
        decoration.invalidateHeaders();
    }
}
