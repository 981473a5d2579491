/*
 * Lists received documents grouped under sticky section headers, with an optional loading row at
 * the end. Callers append pages with addItems and bracket each fetch with showLoading and
 * hideLoading. The view type for a position depends only on whether its entry is null. getHeaderId
 * groups rows by each item's categoryId, and the header view shows that item's header text.
 * Document rows read title, status, note and time from the item's JSON object, and the time is
 * reparsed into the device's time zone before display.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;

/**
 * An append-only list of StickyHeaderItem rows with sticky section headers. A null entry stands for the
 * loading row at the end.
 */
public final class ReceiveHistoryAdapter extends RecyclerView.Adapter implements StickyHeaderAdapter {

    /**
     * View type ids: 1 for document rows, 0 for the loading row; onCreateViewHolder treats any
     * type other than 1 as the loading row.
     */
    private final int itemViewType = 1;
    private final int progressViewType = 0;
    /**
     * Raw list of StickyHeaderItem entries and null placeholders; getItem casts every entry, so
     * only those two kinds may be added.
     */
    private final List items = new LinkedList();
    private Context context;

    public ReceiveHistoryAdapter(Context context) {
        this.context = context;
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) != null) {
            return itemViewType; //DETECTION ITEM
        } else {
            return progressViewType; //VIEW ITEM LOADING
        }
    }

    @Override
    public long getHeaderId(int position) {
        StickyHeaderItem item = getItem(position);
        // The loading row has no item, so it reports -1 instead of a category id.
        if (item == null) return -1;
        return item.categoryId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.re_section_header, parent, false);
        return new ReceiveHistoryHeaderHolder(this, headerView);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        ReceiveHistoryHeaderHolder headerHolder = (ReceiveHistoryHeaderHolder) viewholder;
        StickyHeaderItem item = getItem(position);
        headerHolder.titleText.setText(item.header);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemViewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_ex1_item, parent, false);
            return new ReceiveHistoryItemHolder(this, itemView); //DETECTION ITEM VIEW
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
            return new ProgressHolder(v); //VIEW PROGRESS BAR
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ReceiveHistoryItemHolder) {
            final StickyHeaderItem item = getItem(position);

            ReceiveHistoryItemHolder viewHolder = (ReceiveHistoryItemHolder) holder;
            try {
                // A missing note key throws and skips the rest of the binding; an empty note shows
                // as N/A.
                String note = item.object.getString("note");
                if (AppUtils.getInstance().isEmpty(note)) {
                    note = "N/A";
                }
                viewHolder.docTitleText.setText(item.object.getString("title"));
                viewHolder.statusText.setText(item.object.getString("status"));
                viewHolder.noteText.setText(note);
                viewHolder.timeText.setText(formatTime(item.object.getString("time")));

                // Only the entry at the last index hides its divider. While the loading row is
                // present, that entry is the placeholder, so every received document row keeps its
                // divider.
                if(position == (items.size() - 1)){
                    viewHolder.dividerLine.setVisibility(View.GONE);
                } else{
                    viewHolder.dividerLine.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Any holder that isn't a document row is the loading row's ProgressHolder.
            ProgressHolder loadingViewHolder = (ProgressHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Parses the time string as UTC with the pattern HH:mm:ss a, then formats the same instant
     * with the same pattern in the device's default zone, so the hour moves by the zone offset,
     * for example 10 in UTC shows as 17 in a zone seven hours ahead. Input that doesn't match the
     * pattern gives an empty string.
     */
    private static String formatTime(String strTime) {
        String strFrmTime = "";
        try {
                SimpleDateFormat time12 = new SimpleDateFormat("HH:mm:ss a", Locale.ENGLISH);
                time12.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date dateTime12 = time12.parse(strTime);
                time12.setTimeZone(TimeZone.getDefault());
                strFrmTime = time12.format(dateTime12);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return strFrmTime;
    }

    /**
     * New entries go after whatever is last, so a loading placeholder must be removed with
     * hideLoading before a page is appended; otherwise hideLoading would later remove the last
     * document row instead.
     */
    public void addItems(List itemList) { //APPEND ITEMS AND REFRESH THE LIST
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows before it are removed.
        return position;
    }

    public void showLoading() {
        //ADD DUMMY ITEM
        items.add(null);
        // The placeholder's index is the new last position, one less than the new size.
        notifyItemInserted(items.size() - 1);
    }

    public void hideLoading() {
        //REMOVE DUMMY ITEM
        items.remove(items.size() - 1);
        // After removal, size() equals the placeholder's former index: with 11 entries and the
        // placeholder at index 10, 10 entries remain and index 10 is reported as removed. The list
        // must be non-empty, or remove throws IndexOutOfBoundsException.
        notifyItemRemoved(items.size());
    }

    public StickyHeaderItem getItem(int position) {
        // Returns null for the loading row.
        return (StickyHeaderItem) items.get(position);
    }
}
