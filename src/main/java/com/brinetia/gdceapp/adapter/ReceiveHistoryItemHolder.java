/*
 * Holds the views of one received-document row and registers itself as its own item-click listener
 * through the StickyHeaderItemHolder base, whose click handling reports the clicked position. The
 * adapter reference lets a click turn that position back into its list entry.
 * ReceiveHistoryAdapter fills the package-visible text views and toggles the divider directly
 * while binding.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.stickyHeaderMore.OnItemClickListener;
import com.brinetia.gdceapp.stickyHeaderMore.StickyHeaderItemHolder;

public final class ReceiveHistoryItemHolder extends StickyHeaderItemHolder implements OnItemClickListener {

    private final View itemRoot;
    final TextView docTitleText, statusText, noteText, timeText;
    final View dividerLine;
    private final ImageView imageView;
    final ReceiveHistoryAdapter adapter;


    public ReceiveHistoryItemHolder(ReceiveHistoryAdapter adapter, View itemRoot) {
        super(itemRoot);
        this.adapter = adapter;
        this.itemRoot = itemRoot;
        imageView = itemRoot.findViewById(R.id.imgItem);
        docTitleText = itemRoot.findViewById(R.id.tv_doc_title);
        statusText = itemRoot.findViewById(R.id.tv_status);
        noteText = itemRoot.findViewById(R.id.tv_note);
        timeText = itemRoot.findViewById(R.id.tv_time);
        dividerLine = itemRoot.findViewById(R.id.v_line);
        registerItemClick();
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        adapter.getItem(position);
    }


}
