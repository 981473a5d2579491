package com.brinetia.gdceapp.stickyHeaderMore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a list with sticky headers. Once registerItemClick has run, a tap on the row is
 * passed to the listener set with setOnItemClickListener, with the row's adapter position.
 */
public class StickyHeaderItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private OnItemClickListener onItemClickListener;

    public StickyHeaderItemHolder(View itemView) {
        super(itemView);
    }

    public void registerItemClick() {
        itemView.setOnClickListener(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(view, position);
        }
    }
}
