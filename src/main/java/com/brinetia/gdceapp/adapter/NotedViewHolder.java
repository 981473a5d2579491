/*
 * Caches a note row's text views for NotedAdapter's bind step and, through
 * StickyHeaderItemHolder's click registration, receives item clicks with the row's position.
 * onItemClick looks up that position's StickyHeaderItem in the adapter, sends its JSON as text
 * under "data" to ActivityNotedDetail and shows a short toast with the position.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;
import android.widget.Toast;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.stickyHeaderMore.StickyHeaderItem;
import com.brinetia.gdceapp.stickyHeaderMore.OnItemClickListener;
import com.brinetia.gdceapp.stickyHeaderMore.StickyHeaderItemHolder;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.vehicle.ActivityNotedDetail;

import java.util.HashMap;

/**
 * Row holder for a note that also receives clicks through OnItemClickListener.
 */
public final class NotedViewHolder extends StickyHeaderItemHolder implements OnItemClickListener  {
    /**
     * Each of these ids in item_noted must be a MyTextView, or the casts fail.
     */
    public MyTextView title;
    public MyTextView description;
    public MyTextView time;
    public MyTextView length;
    /**
     * Set to the same view passed to super, so it refers to the same row as the inherited
     * itemView.
     */
    public View itemView;
    final  NotedAdapter adapter;
    public NotedViewHolder(NotedAdapter adapter, View itemView) {
        super(itemView);
        this.adapter =  adapter;
        this.itemView = itemView;
        this.title = (MyTextView)itemView.findViewById(R.id.tv_title);
        this.description = (MyTextView) itemView.findViewById(R.id.tv_desc);
        this.time = (MyTextView) itemView.findViewById(R.id.tv_time);
        this.length = (MyTextView) itemView.findViewById(R.id.tv_length);
        // The views are looked up before registerItemClick, and this holder is registered as the listener last.
        super.registerItemClick();
        super.setOnItemClickListener(this);
    }
    @Override
    public void onItemClick(View view, int position) {
        StickyHeaderItem vo = this.adapter.getItem(position);
        HashMap<String, String> data = new HashMap<>();
        // String concatenation turns a null object into the text "null".
        data.put("data", "" + vo.object);
        AppUtils.getInstance().startActivityWithMap(this.adapter.context, ActivityNotedDetail.class, data);
        Toast.makeText(view.getContext(), "on click " + position, Toast.LENGTH_SHORT).show();
    }
}
