/*
 * Forwards a click on a history card to the adapter's item click listener, passing the JSONObject
 * that was bound to that row.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;

import org.json.JSONObject;

final class HistoryItemClickListener implements View.OnClickListener {
  final HistoryAdapter adapter;
  final JSONObject item;

  HistoryItemClickListener(HistoryAdapter adapter, JSONObject item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View item) {
    adapter.itemClickListener.onItemClick(this.item);
  }
}
