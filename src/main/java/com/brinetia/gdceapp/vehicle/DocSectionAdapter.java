/*
 * Supplies one titled section of the document history list to the section recycler. It creates the
 * header and row holders, writes the section title into the header, and fills each row from its
 * list of strings with a per-row click listener. getContentItemCount reports the list size, so the
 * position given to onBindItem indexes that list directly.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.sectionRecycler.SectionConfig;
import com.brinetia.gdceapp.sectionRecycler.Section;

import java.util.List;

final class DocSectionAdapter extends Section {

    final ActivityHistoryDoc doc;
    String sectionTitle;
    List items;

    DocSectionAdapter(ActivityHistoryDoc activityHistoryDoc, String data, List list) {
        super(SectionConfig.builder().setItemLayout().setHeaderLayout().build());
        this.doc = activityHistoryDoc;
        this.sectionTitle = data;
        this.items = list;
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(View view) {
        return new DocItemViewHolder(doc, view);
    }

    @Override
    public final void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
        DocHeaderViewHolder holder = (DocHeaderViewHolder) viewHolder;
        holder.titleView.setText(sectionTitle);
    }

    @Override
    public final RecyclerView.ViewHolder createHeaderViewHolder(View view) {
        return new DocHeaderViewHolder(doc, view);
    }

    @Override
    public final void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        DocItemViewHolder holder = (DocItemViewHolder) viewHolder;
        // The list is raw, so each element must be a String or this cast throws
        // ClassCastException.
        String data = (String) items.get(position);
        holder.titleView.setText(data);
        // The icon depends only on the parity of the string's hash. "b" hashes to 98, which is
        // even, and shows ic_customs. "a" hashes to 97 and shows ic_customs_user, as does any
        // negative odd hash, whose remainder is -1.
        holder.imageView.setImageResource(data.hashCode() % 2 == 0 ? R.drawable.ic_customs : R.drawable.ic_customs_user);

        // Recycled holders keep their old visibility, so both branches must set it. Otherwise a
        // former last row would stay without its divider.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Each bind installs a new listener and replaces the one left from the holder's previous
        // binding.
        holder.itemView.setOnClickListener(new DocSectionClickListener(this, holder));
    }

    @Override
    public final int getContentItemCount() {
        return items.size();
    }
}
