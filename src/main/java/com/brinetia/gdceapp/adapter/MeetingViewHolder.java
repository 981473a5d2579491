/*
 * Caches the views of one item_meeting row: start day, month, status badge, title, location and a
 * full date caption. PagedMeetingAdapter fills them and sets the click listener on rootView.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.MyTextView;

public final class MeetingViewHolder extends RecyclerView.ViewHolder {
  View rootView;
  MyTextView dateText;
  MyTextView monthText;
  MyTextView statusText;
  MyTextView titleText;
  MyTextView locationText;
  MyTextView fullDateText;

  public MeetingViewHolder(View view) {
    super(view);
    rootView = view;
    dateText = (MyTextView) view.findViewById(R.id.tv_date);
    monthText = (MyTextView) view.findViewById(R.id.tv_month);
    statusText = (MyTextView) view.findViewById(R.id.tv_status);
    titleText = (MyTextView) view.findViewById(R.id.tv_title);
    locationText = (MyTextView) view.findViewById(R.id.tv_location);
    fullDateText = (MyTextView) view.findViewById(R.id.tv_full_date);
  }
}
