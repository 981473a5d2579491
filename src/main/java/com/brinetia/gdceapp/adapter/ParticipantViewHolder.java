/*
 * Holds the number and name texts of one participant row, found by the tv_no and tv_name ids when
 * the holder is created.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.MyTextView;

public final class ParticipantViewHolder extends RecyclerView.ViewHolder {
  MyTextView numberText;
  MyTextView nameText;
  private View rootView;

  public ParticipantViewHolder(View view) {
    super(view);
    rootView = view;
    numberText = (MyTextView) view.findViewById(R.id.tv_no);
    nameText = (MyTextView) view.findViewById(R.id.tv_name);
  }
}
