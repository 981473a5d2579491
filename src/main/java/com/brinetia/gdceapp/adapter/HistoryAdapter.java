/*
 * Renders a JSONArray of search history records in item_history_search rows showing document_name,
 * value and create_date. Clicks go back to the hosting context, which must implement
 * OnItemClickListener and OnRemoveListener. A card click sends the record itself, and a remove
 * click sends its position.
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

public final class HistoryAdapter extends RecyclerView.Adapter {
  OnRemoveListener removeListener;
  OnItemClickListener itemClickListener;
  private Context context;
  private JSONArray items;
  private String title;

  public HistoryAdapter(Context context, JSONArray itemList, String title) {
    this.context = context;
    items = itemList;
    this.title = title;
    // Both casts happen here, so a context lacking either interface throws ClassCastException at
    // construction rather than on the first click.
    removeListener = (OnRemoveListener) context;
    itemClickListener = (OnItemClickListener) context;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new HistoryViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_history_search, parent, false));
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    try {
      // A missing key stops the bind midway: fields set before it keep their new values, while
      // later fields and both listeners keep whatever a recycled holder had before.
      JSONObject item = items.getJSONObject(position);
      ((HistoryViewHolder) holder).keyText.setText(item.getString("document_name"));
      ((HistoryViewHolder) holder).valueText.setText(item.getString("value"));
      ((HistoryViewHolder) holder).dateText.setText(item.getString("create_date"));
      ((HistoryViewHolder) holder).cardView.setOnClickListener(
          new HistoryItemClickListener(this, item));
      ((HistoryViewHolder) holder).removeButton.setOnClickListener(
          new HistoryRemoveClickListener(this, position));

    } catch (JSONException e) {
      // an item that fails to parse is left unbound
    }
  }

  @Override
  public final int getItemCount() {
    // A null array is treated as empty, giving a count of 0.
    if (items == null) {
      return 0;
    } else {
      return items.length();
    }
  }
}
