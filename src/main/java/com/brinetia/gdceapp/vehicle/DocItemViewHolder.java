/*
 * Holds one document row of the history list. It caches the title, the icon, the whole row for
 * click handling, and the divider line that DocSectionAdapter hides on a section's last row.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;

final class DocItemViewHolder extends RecyclerView.ViewHolder {

    final TextView titleView;
    final ImageView imageView;
    final View itemView;
    final View divider;
    final ActivityHistoryDoc doc;

    DocItemViewHolder(ActivityHistoryDoc activityHistoryDoc, View view) {
        super(view);
        doc = activityHistoryDoc;
        itemView = view;
        imageView = (ImageView) view.findViewById(R.id.imgItem);
        titleView = (TextView) view.findViewById(R.id.tv_doc_title);
        divider = view.findViewById(R.id.v_line);
    }
}
