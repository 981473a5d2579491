/*
 * Holds the header row of one section in the document history list. It looks up the title TextView
 * once, so DocSectionAdapter can set the section name on each bind.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;

final class DocHeaderViewHolder extends RecyclerView.ViewHolder {

    final TextView titleView;
    final ActivityHistoryDoc doc;


    DocHeaderViewHolder(ActivityHistoryDoc activityHistoryDoc, View view) {
        super(view);
        doc = activityHistoryDoc;
        titleView = (TextView) view.findViewById(R.id.tvTitle);
    }
}
