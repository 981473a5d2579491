/*
 * Forwards a remove click to the adapter's remove listener with the position recorded when the row
 * was last bound.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;

final class HistoryRemoveClickListener implements View.OnClickListener {
  final HistoryAdapter adapter;
  final int position;

  HistoryRemoveClickListener(HistoryAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View item) {
    adapter.removeListener.onRemove(this.position);
  }
}
