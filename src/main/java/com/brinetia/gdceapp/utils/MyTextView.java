/*
 * Subclasses AppCompatTextView; the constructors only forward, and loadTypeface is the one
 * addition, setting a font read from the app's assets.
 */
package com.brinetia.gdceapp.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView whose font can be loaded from the app's assets. */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call reads the font asset again, and a name with no matching asset makes
     * createFromAsset throw.
     */
    public void loadTypeface(Context context, String assetName) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), assetName));
    }
}
