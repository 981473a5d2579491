/*
 * Holds the views of one news row: its container, date, description, title and a logo image. The
 * text fields and the container are package-visible for a binding adapter, while the logo and root
 * view are private.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.MyTextView;

public final class NewsViewHolder extends RecyclerView.ViewHolder {
  View linearItem;
  MyTextView dateText;
  MyTextView descText;
  MyTextView titleText;
  private View rootView;
  private ImageView logoImage;

  public NewsViewHolder(View view) {
    super(view);
    rootView = view;
    linearItem = view.findViewById(R.id.linear_item);
    dateText = (MyTextView) view.findViewById(R.id.tv_date);
    descText = (MyTextView) view.findViewById(R.id.tv_desc);
    titleText = (MyTextView) view.findViewById(R.id.tv_title);
    logoImage = (ImageView) view.findViewById(R.id.iv_logo);
  }
}
