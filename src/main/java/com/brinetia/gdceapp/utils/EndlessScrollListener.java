/*
 * Asks for more items when a RecyclerView is scrolled down near its end. On each downward scroll
 * it reads the item count and the last visible position from the layout manager. When the gap
 * between them is within the threshold, it calls the registered callback and sets a loading flag.
 * That flag blocks any further call until the caller invokes resetLoading.
 */
package com.brinetia.gdceapp.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private int totalItemCount;
    private int lastVisiblePosition;
    private int visibleThreshold = 5;
    private boolean loading;
    private RecyclerView.LayoutManager layoutManager;
    private LoadMoreCallback listener;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public final void resetLoading() {
        loading = false;
    }
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Only downward scrolls (positive dy) are checked, so upward movement or no vertical
        // movement never triggers a load.
        if (dy <= 0) return;

        totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager)layoutManager).findLastVisibleItemPositions(null);
            int i = 0;

            for (int j = 0; ; j++) {
                if (j >= positions.length) {
                    this.lastVisiblePosition = i;
                    break;
                }
                if (j == 0) {
                    i = positions[j];
                } else if (positions[j] > i) {
                    i = positions[j];
                }
            }
        }

        if (layoutManager instanceof GridLayoutManager) {
            this.lastVisiblePosition = ((GridLayoutManager)this.layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            this.lastVisiblePosition = ((LinearLayoutManager)this.layoutManager).findLastVisibleItemPosition();
        }

        // Example with the default threshold of 5: with 20 items and last visible position 15, 20
        // <= 20 holds and the callback fires; at position 14, 20 <= 19 fails.
        if (!loading && totalItemCount <= this.lastVisiblePosition + visibleThreshold) {
            if (listener != null)
                listener.onLoadMore();

            // Set even when no callback is registered, so nothing fires again until resetLoading
            // clears it.
            loading = true;
        }
    }

    /**
     * Passing true lowers the threshold from 5 to 1, which fires only once the last item (position
     * count - 1) is visible; passing false keeps the current threshold rather than resetting it to
     * 5.
     */
    public final void setLoadMoreListener(boolean defaultIndex, LoadMoreCallback callback) {

        this.listener = callback;

        if (defaultIndex)
            this.visibleThreshold = 1;
    }
}
