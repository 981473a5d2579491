package com.brinetia.gdceapp.vehicle;

/**
 * Asks the fragment for another page when scrolling reaches the end, but only while the last reply
 * reported more pages.
 */
final class ReceiveHistoryLoadMoreListener implements com.brinetia.gdceapp.utils.LoadMoreCallback {
    ReceiveHistoryLoadMoreListener(ReceiveHistoryFragment instance) {
        this.fragment = instance;
    }

    @Override
    public final void onLoadMore() {
        if (this.fragment.hasNextPage) {
            // One is added to the stored value, so a stored nextPage of 2 requests page 3.
            this.fragment.loadPage(this.fragment.nextPage + 1);
        }

    }

    final ReceiveHistoryFragment fragment;
}
