/*
 * Opens the noted-item detail screen for the sticky-header item it was built with, passing that
 * item's object as text.
 */
package com.brinetia.gdceapp.adapter;

import android.view.View;

import com.brinetia.gdceapp.stickyHeaderMore.StickyHeaderItem;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.vehicle.ActivityNotedDetail;

import java.util.HashMap;

final class NotedClickListener implements View.OnClickListener {
    final NotedAdapter adapter;
    final StickyHeaderItem vo;
    NotedClickListener(NotedAdapter adapter, StickyHeaderItem vo) {
        this.adapter = adapter;
        this.vo = vo;
    }
    @Override
    public void onClick(View v) {
        HashMap<String, String> data = new HashMap<>();
        // String concatenation turns the object into text through its toString, and a null object
        // becomes the string "null".
        data.put("data", "" + vo.object);
        AppUtils.getInstance().startActivityWithMap(this.adapter.context, ActivityNotedDetail.class, data);

    }
}
