package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.stickyHeaderMore.StickyHeaderListener;

final class StickyHeaderDataObserver extends androidx.recyclerview.widget.RecyclerView.AdapterDataObserver {
    StickyHeaderDataObserver(ReceiveHistoryFragment instance, StickyHeaderListener listener) {
        this.fragment = instance;
        this.headerDecoration = listener;
    }

    @Override
    public final void onChanged() {
        // Cached sticky headers are invalidated each time this callback runs.
        this.headerDecoration.invalidateHeaders();
    }

    final ReceiveHistoryFragment fragment;
    final StickyHeaderListener headerDecoration;
}
