/*
 * Keeps sticky headers in step with the list. On a whole-data change it tells the header
 * decoration to drop its cached headers. Only onChanged is overridden, so range-level
 * notifications do not invalidate headers.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.stickyHeaderMore.StickyHeaderDecoration;

final class StickyHeaderDataObserver extends androidx.recyclerview.widget.RecyclerView.AdapterDataObserver {
    StickyHeaderDataObserver(ReceiveHistoryFragment instance, StickyHeaderDecoration listener) {
        this.fragment = instance;
        this.headerDecoration = listener;
    }

    @Override
    public final void onChanged() {
        this.headerDecoration.invalidateHeaders();
    }

    final ReceiveHistoryFragment fragment;
    final StickyHeaderDecoration headerDecoration;
}
