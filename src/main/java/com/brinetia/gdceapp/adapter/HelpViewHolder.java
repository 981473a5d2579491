/*
 * Caches the description, link and background container views of one help_item row so HelpAdapter
 * can fill them when binding.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.MyTextView;

final class HelpViewHolder extends RecyclerView.ViewHolder {

  public MyTextView descText;
  public MyTextView linkText;
  public LinearLayout tableLayout;
  final HelpAdapter adapter;

  public HelpViewHolder(HelpAdapter adapter, View itemView) {
    super(itemView);

    this.adapter = adapter;
    descText = (MyTextView) itemView.findViewById(R.id.tv_des);
    linkText = (MyTextView) itemView.findViewById(R.id.txt_link);
    // Striping colors are applied to this container rather than to the root view.
    tableLayout = (LinearLayout) itemView.findViewById(R.id.layout_table);
  }
}
