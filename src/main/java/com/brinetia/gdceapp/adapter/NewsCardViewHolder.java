/*
 * Holds the description and date texts and the item container of one news card row, looked up once
 * when the holder is created.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.MyTextView;

public final class NewsCardViewHolder extends RecyclerView.ViewHolder {
  MyTextView dateText;
  MyTextView descText;
  View linearItem;
  private View rootView;

  public NewsCardViewHolder(View view) {
    super(view);
    rootView = view;
    descText = (MyTextView) view.findViewById(R.id.tv_desc);
    dateText = (MyTextView) view.findViewById(R.id.tv_date);
    linearItem = view.findViewById(R.id.linear_item);
  }
}
