/*
 * Binds PetroDocument entries to petro_doc_view_item rows, showing the number, description, unit,
 * a grouped quantity and an extra field.
 */
package com.brinetia.gdceapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.model.PetroDocument;

import java.text.DecimalFormat;
import java.util.List;

public final class PetroDocAdapter extends RecyclerView.Adapter {
  private Context context;
  private List items;

  public PetroDocAdapter(Context context, List itemList) {
    this.context = context;
    items = itemList;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new PetroDocViewHolder(this,
        LayoutInflater.from(parent.getContext()).inflate(R.layout.petro_doc_view_item, parent,
            false));
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The pattern groups thousands and drops decimals, so a quantity of "1234567.8" shows as
    // "1,234,568". A non-numeric quantity makes parseDouble throw NumberFormatException, and
    // nothing here catches it.
    DecimalFormat format = new DecimalFormat("#,###,###");
    ((PetroDocViewHolder) holder).numberText.setText(
        ((PetroDocument) items.get(position)).getNumber());
    ((PetroDocViewHolder) holder).descText.setText(
        ((PetroDocument) items.get(position)).getDescription());
    ((PetroDocViewHolder) holder).unitText.setText(
        ((PetroDocument) items.get(position)).getUnit());
    ((PetroDocViewHolder) holder).qtyText.setText(
        format.format(Double.parseDouble(((PetroDocument) items.get(position)).getQuantity())));
    ((PetroDocViewHolder) holder).otherText.setText(
        ((PetroDocument) items.get(position)).getOther());
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }
}
