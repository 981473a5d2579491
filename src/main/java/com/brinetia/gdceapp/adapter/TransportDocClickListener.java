/*
 * Forwards a transport document row tap to the adapter's TransportDocListener, sending the bar
 * code captured when the row was bound, so later changes to the list don't change which code is
 * sent.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;

final class TransportDocClickListener implements View.OnClickListener {

    final TransportDocAdapter adapter;
    final int position;
    final String barCode;

    TransportDocClickListener(TransportDocAdapter adapter, int position, String barCode) {
        this.adapter = adapter;
        this.position = position;
        this.barCode = barCode;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onDocSelected(barCode);
    }

}
