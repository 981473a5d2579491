/*
 * Zooms by changing the view's own scaleX and scaleY and pans by its translation, not by an image
 * matrix. The ScaleGestureDetector feeds setZoom, which clamps the scale and then re-clamps the
 * translation with panBy(0, 0); drags call panBy with deltas in raw screen coordinates.
 */
package com.brinetia.gdceapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that zooms with a pinch (1x to 4x) and pans with a drag while zoomed.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    /**
     * Raw coordinates are used because getX and getY are local to the view, which this class
     * itself moves and scales.
     */
    private float lastX, lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    private void setZoom(float zoom) {
        scale = Math.max(1f, Math.min(MAX_SCALE, zoom));
        setScaleX(scale);
        setScaleY(scale);
        // A smaller scale lowers the pan limits, so the current translation is pulled back inside
        // them.
        panBy(0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
            panBy(event.getRawX() - lastX, event.getRawY() - lastY);
        }
        // These are updated on every event, DOWN included, so the first MOVE of a drag measures
        // from where the finger landed.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // At scale 1 the limit is 0 and this returns false, so the horizontal swipe is left to the
        // parent.
        float limit = getWidth() * (scale - 1f) / 2f;
        return scale > 1f && (direction < 0 ? getTranslationX() < limit : getTranslationX() > -limit);
    }

    /** Moves the zoomed image, keeping it over the whole view. */
    private void panBy(float dx, float dy) {
        // Scaling about the centre grows each side by size*(scale-1)/2, the furthest shift before
        // an edge shows; width 200 at scale 2 allows -100 to 100.
        float limitX = getWidth() * (scale - 1f) / 2f;
        float limitY = getHeight() * (scale - 1f) / 2f;
        setTranslationX(Math.max(-limitX, Math.min(limitX, getTranslationX() + dx)));
        setTranslationY(Math.max(-limitY, Math.min(limitY, getTranslationY() + dy)));
    }
}
