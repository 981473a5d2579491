/*
 * Shows notes in pages under sticky category headers. Callers append StickyHeaderItems with
 * addItems and bracket each fetch with showLoading and hideLoading, which add and drop a trailing
 * null entry. getItemViewType turns that null into the progress row and every other entry into a
 * NotedViewHolder bound from the item's JSON. Sticky headers take their section from getHeaderId
 * and their text from onBindHeaderViewHolder.
 */
package com.brinetia.gdceapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.stickyHeaderMore.StickyHeaderItem;
import com.brinetia.gdceapp.stickyHeaderMore.StickyHeaderAdapter;
import com.brinetia.gdceapp.utils.AppUtils;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A null entry in items stands for the loading row. Every other entry is a StickyHeaderItem grouped
 * under a category header.
 */
public final class NotedAdapter extends RecyclerView.Adapter implements StickyHeaderAdapter{
    /**
     * These must stay distinct: onCreateViewHolder inflates item_noted only for itemType and
     * progress_item for anything else.
     */
    private final int itemType = 1;
    private final int loadingType = 0;
    /**
     * Entries must be StickyHeaderItem or null, because getItem casts whatever it reads.
     */
    private final List items = new LinkedList();
    Context context;

    public NotedAdapter(Context context) {
        this.context = context;
        // getItemId returns the position, so a stable id follows its row only while entries are
        // appended at the end.
        setHasStableIds(true);
    }

    /**
     * Null items report loadingType (0). All others report itemType (1).
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position) != null ? itemType : loadingType;
    }
    public StickyHeaderItem getItem(int i) {
        return (StickyHeaderItem) items.get(i);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder vh, int position) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) vh;
        StickyHeaderItem item = getItem(position);
        headerHolder.titleView.setText(item.header);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.re_section_header, parent, false);
        return new HeaderViewHolder(this, view);
    }

    /**
     * The null loading row gets header id -1.
     */
    @Override
    public long getHeaderId(int position) {
        StickyHeaderItem item = getItem(position);
        return item != null ? item.categoryId : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == itemType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_noted, parent, false);
            holder = new NotedViewHolder(this, view);
        }else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progress_item, parent, false);
            holder = new ProgressViewHolder(view);
        }

        return holder;
    }
    /**
     * Reads title, description, attachments and created_at. The time is reformatted to 24-hour
     * HH:mm and its digits passed through toKhmerDigits. A JSON error is printed, and the row
     * stays partly bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
        if (holder instanceof NotedViewHolder) {
            StickyHeaderItem noteItem = this.getItem(position);
            final NotedViewHolder noted = (NotedViewHolder) holder;
            try {

                noted.title.setText(noteItem.object.getString("title"));
                noted.description.setText(noteItem.object.getString("description"));
                JSONArray attachment = noteItem.object.getJSONArray("attachments");
                // Shows the attachment count, e.g. three attachments give "3"; a missing key
                // throws here, so time and click listener stay unset.
                noted.length.setText("" +attachment.length() +"");
                String created_at = noteItem.object.getString("created_at");

                // created_at must match yyyy-MM-dd HH:mm:ss and only hour and minute are kept,
                // e.g. a value ending 14:05:30 shows 14:05.
                String times = AppUtils.getInstance().formatDate(created_at,"yyyy-MM-dd HH:mm:ss","HH:mm");
                noted.time.setText(AppUtils.getInstance().toKhmerDigits(times));
                // Replaced on every bind, so a recycled row opens the item now at its position.
                noted.itemView.setOnClickListener(new NotedClickListener(this,noteItem));
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            ProgressViewHolder profHolder = (ProgressViewHolder)holder;
            profHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The row id is simply its position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    // add Collection item in Adapter
    public void addItems(List newList) {
        // Appends after the last entry, so hideLoading must run first, or the null stays mid-list
        // and a later hideLoading drops a real note.
        items.addAll(newList);
        notifyDataSetChanged();
    }
    // Add a loading placeholder
    public void showLoading() {
        items.add(null);
        // Only the new slot is reported, e.g. with 10 notes the null sits at index 10.
        notifyItemInserted(items.size() - 1);
    }

    // Remove a loading note_progress
    public void hideLoading() {
        // Removes the last entry whatever it is, so it must follow showLoading; an empty list
        // throws.
        items.remove(items.size()-1);
        // Size now equals the removed index, e.g. 11 entries drop index 10 and 10 is reported.
        notifyItemRemoved(items.size());
    }
}
