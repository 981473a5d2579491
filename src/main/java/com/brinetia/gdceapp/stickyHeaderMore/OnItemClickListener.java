package com.brinetia.gdceapp.stickyHeaderMore;

import android.view.View;

/**
 * Receives a tap on a StickyHeaderItemHolder row with the row's adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
