/*
 * Shows calendar meetings from a JSONArray as RecyclerView rows, one row per array element. Each
 * row shows its description and start time tinted in the item's own color, over a faint background
 * of that color. Tapping a row hands the item's uuid to a CalendarDetailClickListener.
 */
package com.brinetia.gdceapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MeetingAdapter extends RecyclerView.Adapter {
    private JSONArray data;
    Context context;

    public MeetingAdapter(Context mContext, JSONArray mData) {
        this.context = mContext;
        this.data = mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_calendar_meeting,parent,false);
        return new NewsCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
        final NewsCardViewHolder newsHolder = (NewsCardViewHolder) holder;
        try {
            JSONObject jsonObject = this.data.getJSONObject(position);
            newsHolder.descText.setText(jsonObject.getString("description"));
            String fromDate =jsonObject.getString("from_date");
            String color =jsonObject.getString("color");
            // Passes from_date with its stored yyyy-MM-dd HH:mm:ss pattern and the 12-hour hh:mm
            // aa display pattern, so only the time of day with an AM/PM marker is shown.
            newsHolder.dateText.setText(AppUtils.getInstance().formatDate(fromDate, "yyyy-MM-dd HH:mm:ss", "hh:mm aa"));
            newsHolder.descText.setTextColor(Color.parseColor(color));
            newsHolder.dateText.setTextColor(Color.parseColor(color));
            // Putting 1A after the hash turns a six-digit color into ARGB with alpha 0x1A (26 of
            // 255, about 10 percent), so #FF0000 becomes #1AFF0000; color must be in #RRGGBB form
            // for this to parse.
            newsHolder.linearItem.setBackgroundColor(Color.parseColor(color.replace("#","#1A")));
            String id = jsonObject.getString("uuid");
            newsHolder.linearItem.setOnClickListener(new CalendarDetailClickListener(this,id));

        } catch (JSONException e) {
            // an item that fails to parse is left unbound
        }

    }

    @Override
    public int getItemCount() {
        // A null array shows an empty list instead of throwing.
        if (this.data == null) {
            return 0;
        }
        return this.data.length();
    }
}
