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
        int index = sectionAt(position);
        return position - firstRow(index) - (sections.get(index).hasHeader() ? 1 : 0);
    }

    /** The index of the visible section that holds the row. */
    private int sectionAt(int position) {
        int start = 0;
        for (int index = 0; index < sections.size(); index++) {
            Section section = sections.get(index);
            if (section.isVisible()) {
                start += section.getItemCount();
                if (position < start) {
                    return index;
                }
            }
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /** The adapter position of the section's first row. */
    private int firstRow(int index) {
        int start = 0;
        for (int i = 0; i < index; i++) {
            if (sections.get(i).isVisible()) {
                start += sections.get(i).getItemCount();
            }
        }
        return start;
    }

    @Override
    public int getItemViewType(int position) {
        int index = sectionAt(position);
        Section section = sections.get(index);
        return index * TYPE_COUNT + rowKind(section, position - firstRow(index), section.getItemCount());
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
        int index = sectionAt(position);
        Section section = sections.get(index);
        int offset = position - firstRow(index);
        int kind = rowKind(section, offset, section.getItemCount());
        if (kind == TYPE_HEADER) {
            section.bindHeaderViewHolder(holder);
        } else if (kind != TYPE_FOOTER) {
            section.bindViewHolder(holder, offset - (section.hasHeader() ? 1 : 0));
        }
    }
}
