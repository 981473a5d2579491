/*
 * Looks up the text fields, the clickable card and the remove icon of one history row once.
 * HistoryAdapter then fills them and attaches listeners to them.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.MyTextView;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {
  MyTextView keyText;
  MyTextView valueText;
  MyTextView dateText;
  /**
   * Receives the item click listener, while removeButton receives the remove listener.
   */
  View cardView;
  View removeButton;
  private View rootView;

  public HistoryViewHolder(View view) {
    super(view);
    rootView = view;
    cardView = view.findViewById(R.id.cv_item);
    keyText = (MyTextView) view.findViewById(R.id.tv_key);
    valueText = (MyTextView) view.findViewById(R.id.tv_value);
    dateText = (MyTextView) view.findViewById(R.id.tv_date);
    removeButton = view.findViewById(R.id.iv_remove);
  }
}
