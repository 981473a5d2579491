/*
 * Binds a list of ExchangeRateItem objects to rows inflated from exchange_rate_list_item, one row
 * per entry. Each row shows the currency name, a "1 CODE" unit label, the rate and a flag image
 * found by resource name. Rows alternate background colors by position.
 */
package com.brinetia.gdceapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.model.ExchangeRateItem;

import java.util.List;

public final class ExchangeRateAdapter extends RecyclerView.Adapter {
  private Context context;
  private List items;

  public ExchangeRateAdapter(Context context, List itemList) {
    this.context = context;
    items = itemList;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ExchangeRateViewHolder(this,
        LayoutInflater.from(parent.getContext()).inflate(R.layout.exchange_rate_list_item, parent,
            false));
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((ExchangeRateViewHolder) holder).codeText.setText(
        ((ExchangeRateItem) items.get(position)).getCurrencyName());
    ((ExchangeRateViewHolder) holder).unitText.setText(
        "1 " + ((ExchangeRateItem) items.get(position)).getCurrencyCode());
    ((ExchangeRateViewHolder) holder).rateText.setText(
        ((ExchangeRateItem) items.get(position)).getRate());
    // The flag drawable is looked up by the lower-cased currency code, so a code of USD needs a
    // drawable named usd; getIdentifier returns 0 when no such resource exists.
    int drawableResourceId = this.context.getResources()
        .getIdentifier(((ExchangeRateItem) items.get(position)).getCurrencyCode()
            .toString()
            .toLowerCase(), "drawable", context.getPackageName());
    ((ExchangeRateViewHolder) holder).flagImage.setImageResource(drawableResourceId);
    // Even positions get white and odd ones light grey, so position 0 is white and position 1 is
    // grey.
    if (position % 2 == 0) {
      ((ExchangeRateViewHolder) holder).rowLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
    } else {
      ((ExchangeRateViewHolder) holder).rowLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
    }
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }
}
