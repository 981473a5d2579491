/*
 * Opens ActivityHistoryUserDetail for one entry of the user history list. The entry's title and
 * numeric tag are passed through AppUtils' map-based activity launcher.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.utils.AppUtils;

import java.util.HashMap;

final class HistoryUserItemClickListener implements View.OnClickListener {

    final ActivityHistoryUser activity;
    final String title;
    final int tag;

    HistoryUserItemClickListener(ActivityHistoryUser activityHistoryUser, String title, int tag) {
        this.activity = activityHistoryUser;
        this.title = title;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        HashMap hashMap = new HashMap();
        hashMap.put("title", title);
        // Concatenating with an empty string turns the int into text, so a tag of 3 is stored as
        // "3" and the detail screen receives it as a string.
        hashMap.put("tag", "" + tag);
        AppUtils.getInstance().startActivityWithMap(activity.context, ActivityHistoryUserDetail.class, hashMap);
    }
}
