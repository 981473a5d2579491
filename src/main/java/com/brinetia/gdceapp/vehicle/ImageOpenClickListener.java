/*
 * Click handler that opens ActivityShowImage for one image of a noted item. It passes the clicked
 * position and the whole image array as strings in a map: position 2 becomes "2", and the array is
 * sent as its JSON text.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import java.util.HashMap;

import org.json.JSONArray;

import com.brinetia.gdceapp.utils.AppUtils;

final class ImageOpenClickListener implements View.OnClickListener {
    final ActivityNotedDetail activity;
    final int position;
    final JSONArray imageArray;

    ImageOpenClickListener(ActivityNotedDetail activitynoteddetail, int i, JSONArray jsonarray) {
        activity = activitynoteddetail;
        position = i;
        imageArray = jsonarray;
    }

    @Override
    public final void onClick(View view) {
        HashMap hashmap = new HashMap();
        hashmap.put("pos", "" + position);
        hashmap.put("data", "" + imageArray);
        AppUtils.startActivityWithMap(activity.context, ActivityShowImage.class, hashmap);
    }
}
