package com.brinetia.gdceapp.sectionRecycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One list made of Sections, one after another. Each visible section contributes its header, then
 * its content rows (or one loading, failed or empty row, by its state), then its footer. A view
 * type carries the section's index and the kind of row, so each section builds its own holders
 * from its own layouts.
 */
public final class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_LOADING = 3;
    private static final int TYPE_FAILED = 4;
    private static final int TYPE_EMPTY = 5;
    private static final int TYPE_COUNT = 6;

    private final List<Section> sections = new ArrayList<>();

    public SectionAdapter() {
    }

    public void addSection(Section section) {
        sections.add(section);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            if (section.isVisible()) {
                count += section.getItemCount();
            }
        }
        return count;
    }

    /**
     * The position of a content row within its section, counted from its first content row. For
     * example, the row right under a section's header is 0.
     */
    public int getPositionInSection(int position) {
        int start = 0;
        for (Section section : sections) {
            if (!section.isVisible()) {
                continue;
            }
            int count = section.getItemCount();
            if (position < start + count) {
                return position - start - (section.hasHeader() ? 1 : 0);
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (int index = 0; index < sections.size(); index++) {
            Section section = sections.get(index);
            if (!section.isVisible()) {
                continue;
            }
            int count = section.getItemCount();
            if (position < start + count) {
                return index * TYPE_COUNT + rowKind(section, position - start, count);
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    private static int rowKind(Section section, int offset, int count) {
        if (section.hasHeader() && offset == 0) {
            return TYPE_HEADER;
        }
        if (section.hasFooter() && offset == count - 1) {
            return TYPE_FOOTER;
        }
        switch (section.getState()) {
            case LOADING:
                return TYPE_LOADING;
            case FAILED:
                return TYPE_FAILED;
            case EMPTY:
                return TYPE_EMPTY;
            default:
                return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = sections.get(viewType / TYPE_COUNT);
        switch (viewType % TYPE_COUNT) {
            case TYPE_HEADER:
                return section.createHeaderViewHolder(inflate(parent, section.getHeaderLayout()));
            case TYPE_FOOTER:
                return section.createFooterViewHolder(inflate(parent, section.getFooterLayout()));
            case TYPE_LOADING:
                return new DefaultViewHolder(inflate(parent, section.getLoadingLayout()));
            case TYPE_FAILED:
                return section.createFailedViewHolder(inflate(parent, section.getFailedLayout()));
            case TYPE_EMPTY:
                return section.createEmptyViewHolder(inflate(parent, section.getEmptyLayout()));
            default:
                return section.createItemViewHolder(inflate(parent, section.getItemLayout()));
        }
    }

    /**
     * A row kind the section gives no layout for (a loadable section's footer, for one) is an
     * empty view.
     */
    private static View inflate(ViewGroup parent, Integer layout) {
        if (layout == null) {
            return new View(parent.getContext());
        }
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections) {
            if (!section.isVisible()) {
                continue;
            }
            int count = section.getItemCount();
            if (position < start + count) {
                int offset = position - start;
                int kind = rowKind(section, offset, count);
                if (kind == TYPE_HEADER) {
                    section.bindHeaderViewHolder(holder);
                } else if (kind != TYPE_FOOTER) {
                    section.bindViewHolder(holder, offset - (section.hasHeader() ? 1 : 0));
                }
                return;
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}
