/*
 * Holds the views of one exchange rate row, looked up once per inflated view so
 * ExchangeRateAdapter can set them on each bind without searching again.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.MyTextView;

final class ExchangeRateViewHolder extends RecyclerView.ViewHolder {
  public MyTextView codeText;
  public MyTextView unitText;
  public MyTextView rateText;
  public ImageView flagImage;
  public LinearLayout rowLayout;
  final ExchangeRateAdapter adapter;

  public ExchangeRateViewHolder(ExchangeRateAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    // Each lookup expects the layout to have this id; a missing id yields null and the adapter's
    // later setText call on it would throw.
    codeText = (MyTextView) view.findViewById(R.id.txtCur_code);
    rateText = (MyTextView) view.findViewById(R.id.txtRate);
    unitText = (MyTextView) view.findViewById(R.id.txtUnit);
    flagImage = (ImageView) view.findViewById(R.id.img_flag);
    rowLayout = (LinearLayout) view.findViewById(R.id.row_item);
  }
}
