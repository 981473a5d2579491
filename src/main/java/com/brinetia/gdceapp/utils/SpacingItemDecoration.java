/*
 * Item decoration that gives every RecyclerView item the same spacing on its left, right and
 * bottom sides.
 */
package com.brinetia.gdceapp.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {

        // Each item has bottom spacing and later items get none on top, so adjacent items end up
        // one spacing apart; for example, 8 px apart rather than 16.
        rect.left = spacing;
        rect.right = spacing;
        rect.bottom = spacing;

        // only the first item gets top spacing
        if (parent.getChildAdapterPosition(view) == 0) {
            rect.top = spacing;
        }
    }
}
