/*
 * Keeps the views of one item_meeting row so DayMeetingAdapter can fill them on every bind without
 * looking them up again; root takes the click listener, and each text view is cast to MyTextView,
 * so those ids must hold MyTextView views or the constructor throws ClassCastException.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.MyTextView;

public final class DayMeetingViewHolder extends RecyclerView.ViewHolder {

    View root;
    MyTextView statusText, dateText, monthText, titleText, locationText, fullDateText;

    public DayMeetingViewHolder(View root) {
        super(root);
        this.root = root;
        dateText = (MyTextView) root.findViewById(R.id.tv_date);
        monthText = (MyTextView) root.findViewById(R.id.tv_month);
        statusText = (MyTextView) root.findViewById(R.id.tv_status);
        titleText = (MyTextView) root.findViewById(R.id.tv_title);
        locationText = (MyTextView) root.findViewById(R.id.tv_location);
        fullDateText = (MyTextView) root.findViewById(R.id.tv_full_date);
    }
}
