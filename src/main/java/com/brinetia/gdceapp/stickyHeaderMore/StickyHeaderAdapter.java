package com.brinetia.gdceapp.stickyHeaderMore;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Implemented by a RecyclerView adapter whose rows fall into groups, each shown under one header.
 * Rows of one group are next to each other and report the same header id.
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /** The group of the row at this position, or -1 when the row has no header. */
    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    /** Binds the header of the group that the row at this position belongs to. */
    void onBindHeaderViewHolder(T holder, int position);
}
