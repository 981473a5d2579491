package com.brinetia.gdceapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager of TouchImageViews: a zoomed image is panned before the pager turns the page.
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View view, boolean checkView, int dx, int x, int y) {
        if (view instanceof TouchImageView) {
            return view.canScrollHorizontally(-dx);
        }
        return super.canScroll(view, checkView, dx, x, y);
    }
}
