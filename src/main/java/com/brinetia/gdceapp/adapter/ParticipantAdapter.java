/*
 * Lists participants from a JSONArray in item_participant rows. Each row shows the "no" value
 * followed by ". " and then the full_name value, for example "3. " and the name.
 */
package com.brinetia.gdceapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParticipantAdapter extends RecyclerView.Adapter {
  private Context context;
  private JSONArray items;

  public ParticipantAdapter(Context context, JSONArray itemList) {
    this.context = context;
    items = itemList;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ParticipantViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_participant, parent, false));
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    try {
      JSONObject item = items.getJSONObject(position);
      // Both keys are read before any text is set, so a record missing either one leaves the row's
      // texts untouched.
      String number = item.getString("no");
      String name = item.getString("full_name");
      ((ParticipantViewHolder) holder).numberText.setText(number + ". ");
      ((ParticipantViewHolder) holder).nameText.setText(name);
    } catch (JSONException e) {
      // an item that fails to parse is left unbound
    }
  }

  @Override
  public final int getItemCount() {
    // A null array counts as an empty list.
    if (items == null) {
      return 0;
    } else {
      return items.length();
    }
  }
}
