/*
 * Built by ReceiveHistoryAdapter.onCreateHeaderViewHolder; onBindHeaderViewHolder sets titleText
 * to the item's header.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;

/**
 * Holds the title view from re_section_header for a sticky section header.
 */
public final class ReceiveHistoryHeaderHolder extends RecyclerView.ViewHolder {

    final ReceiveHistoryAdapter adapter;
    public TextView titleText;

    public ReceiveHistoryHeaderHolder(ReceiveHistoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // If re_section_header lacks tvTitle, titleText is null and header binding fails.
        titleText = view.findViewById(R.id.tvTitle);
    }
}
