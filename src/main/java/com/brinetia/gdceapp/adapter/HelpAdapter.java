/*
 * Shows a list of StringPair entries, each as a help_item row with the first string as the
 * description and the second as the link text. Rows alternate between white and light grey
 * backgrounds by position parity.
 */
package com.brinetia.gdceapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.model.StringPair;

import java.util.List;

public final class HelpAdapter extends RecyclerView.Adapter {
  private Context context;
  private List items;

  public HelpAdapter(Context context, List itemList) {
    this.context = context;
    items = itemList;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new HelpViewHolder(this,
        LayoutInflater.from(parent.getContext()).inflate(R.layout.help_item, parent, false));
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((HelpViewHolder) holder).descText.setText(((StringPair) items.get(position)).getFirst());
    ((HelpViewHolder) holder).linkText.setText(((StringPair) items.get(position)).getSecond());
    // Parity of the adapter position picks the color, so rows 0, 2 and 4 are white and rows 1, 3
    // and 5 light grey, matching the exchange rate list.
    if (position % 2 == 0) {
      ((HelpViewHolder) holder).tableLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
    } else {
      ((HelpViewHolder) holder).tableLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
    }
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

}
