package com.brinetia.gdceapp.stickyHeaderMore;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the headers of a StickyHeaderAdapter over a vertical list: each group's header sits above
 * its first row, and the header of the topmost visible group stays pinned to the top until the
 * next group's header pushes it away. Headers are built once per group id and kept; call
 * invalidateHeaders when the adapter's data changes.
 */
public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private static final long NO_HEADER_ID = -1L;

    private final StickyHeaderAdapter adapter;
    private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<>();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    /** Forgets the built headers, so they are made again from the adapter's current data. */
    public void invalidateHeaders() {
        headerCache.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int headerHeight = 0;
        // The first row of each group leaves room above it for the group's header.
        if (position != RecyclerView.NO_POSITION && hasHeader(position) && startsGroup(position)) {
            headerHeight = getHeader(parent, position).itemView.getMeasuredHeight();
        }
        outRect.set(0, headerHeight, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        long drawnHeaderId = NO_HEADER_ID;
        for (int layoutPos = 0; layoutPos < parent.getChildCount(); layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !hasHeader(position)) {
                continue;
            }
            long headerId = adapter.getHeaderId(position);
            // The topmost visible row always shows its group's header; further rows only when
            // they open another group.
            if (headerId == drawnHeaderId) {
                continue;
            }
            drawnHeaderId = headerId;
            View header = getHeader(parent, position).itemView;
            canvas.save();
            canvas.translate(child.getLeft(), headerTop(parent, child, header, headerId, layoutPos));
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean hasHeader(int position) {
        return adapter.getHeaderId(position) != NO_HEADER_ID;
    }

    private boolean startsGroup(int position) {
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    private int headerTop(RecyclerView parent, View child, View header, long headerId, int layoutPos) {
        int height = header.getMeasuredHeight();
        int top = (int) child.getY() - height;
        if (layoutPos != 0) {
            return top;
        }
        // Pinned to the top, but moved up by the header of the next group as it arrives.
        top = Math.max(0, top);
        for (int i = 1; i < parent.getChildCount(); i++) {
            View next = parent.getChildAt(i);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition != RecyclerView.NO_POSITION && hasHeader(nextPosition)
                    && adapter.getHeaderId(nextPosition) != headerId) {
                int nextHeaderTop = (int) next.getY() - getHeader(parent, nextPosition).itemView.getMeasuredHeight();
                return Math.min(top, nextHeaderTop - height);
            }
        }
        return top;
    }

    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(headerId);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            headerCache.put(headerId, holder);
        }
        View header = holder.itemView;
        // Measured again whenever the list's width differs from the one it was laid out for.
        if (header.isLayoutRequested()
                || header.getWidth() != parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight()) {
            ViewGroup.LayoutParams params = header.getLayoutParams();
            int width = params != null ? params.width : ViewGroup.LayoutParams.MATCH_PARENT;
            int height = params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            header.measure(
                    ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), width),
                    ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), height));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return holder;
    }
}
