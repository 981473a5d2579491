/*
 * Caches the five text views of one petro document row, looked up by id once per inflated view so
 * PetroDocAdapter can set them on every bind.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.MyTextView;

final class PetroDocViewHolder extends RecyclerView.ViewHolder {
  public MyTextView numberText;
  public MyTextView descText;
  public MyTextView unitText;
  public MyTextView qtyText;
  public MyTextView otherText;

  final PetroDocAdapter adapter;

  public PetroDocViewHolder(PetroDocAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    numberText = (MyTextView) view.findViewById(R.id.tv_no);
    descText = (MyTextView) view.findViewById(R.id.tv_des);
    unitText = (MyTextView) view.findViewById(R.id.tv_unit);
    qtyText = (MyTextView) view.findViewById(R.id.tv_qty);
    otherText = (MyTextView) view.findViewById(R.id.tv_other);
  }
}
