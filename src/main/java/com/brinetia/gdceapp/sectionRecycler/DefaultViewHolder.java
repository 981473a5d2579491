package com.brinetia.gdceapp.sectionRecycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a section row that binds nothing of its own: a header, footer or state row whose
 * layout shows fixed content.
 */
public final class DefaultViewHolder extends RecyclerView.ViewHolder {

    public DefaultViewHolder(View itemView) {
        super(itemView);
    }
}
