/*
 * Shows notifications in a RecyclerView from a shared list where JSONObject entries are
 * notification rows and null entries are loading spinners. getItemViewType picks the row type from
 * that null check, and onCreateViewHolder inflates the matching layout. When paging, a caller
 * calls showLoading to append a spinner, hideLoading to drop it, then addItems to append the next
 * page. The list passed in must be mutable, since these methods add to it and remove from it
 * directly.
 */
package com.brinetia.gdceapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * Row type codes returned by getItemViewType: 1 for data rows, 0 for the loading spinner.
     */
    private final int viewTypeItem = 1;
    private final int viewTypeLoading = 0;
    private List items;
    Context context;

    public NotificationAdapter(Context mContext, List mData) {
        this.context = mContext;
        this.items = mData;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) != null ? this.viewTypeItem : this.viewTypeLoading;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == this.viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
            holder = new NewsViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
            holder = new LoadingViewHolder(view);
        }
        return holder;
    }

    /**
     * Non-null items must be JSONObjects with record_id, title, description and created_at. created_at is
     * shown exactly as received.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
        JSONObject item;

        if (holder instanceof NewsViewHolder) {
            final NewsViewHolder newsHolder = (NewsViewHolder) holder;
            try {
                item = (JSONObject) this.items.get(position);
                newsHolder.titleText.setText(item.getString("title"));
                newsHolder.descText.setText(item.getString("description"));
                newsHolder.dateText.setText(item.getString("created_at"));
                String id = item.getString("record_id");
                // Each bound row gets a fresh listener carrying its own record_id.
                newsHolder.linearItem.setOnClickListener(new IdClickListener(this,id));
            } catch (JSONException e) {
                // an item that fails to parse is left unbound
            }

        }else {
            LoadingViewHolder loadHolder = (LoadingViewHolder)holder;
            loadHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void showLoading() {
        items.add(null);
        notifyItemInserted(items.size() - 1);
    }

    // Remove a loading note_progress
    public void hideLoading() {
        // Assumes the last entry is the null spinner added by showLoading; on an empty list
        // remove(-1) throws.
        items.remove(items.size()-1);
        // After removal the size equals the spinner's old index: with five entries the spinner sat
        // at 4, the list shrinks to 4, and position 4 is reported removed.
        notifyItemRemoved(items.size());
    }

    // add Collection item in Adapter
    public void addItems(JSONArray newList) {
        try {
            for(int i=0;i<newList.length();i++){
                // If an element is not an object, the elements before it stay added but no change
                // notification is sent for them.
                items.add(newList.getJSONObject(i));
            }
            notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
