/*
 * Holds one header row's title TextView for a RecyclerView, together with the NotedAdapter that
 * created the holder.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {

    final NotedAdapter adapter;
    public TextView titleView;

    public HeaderViewHolder(NotedAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Null if the inflated layout has no tvTitle view.
        this.titleView = itemView.findViewById(R.id.tvTitle);
    }
}
