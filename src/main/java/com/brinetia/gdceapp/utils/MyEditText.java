/*
 * Subclasses AppCompatEditText with no added behaviour; the two-argument constructor is the one
 * layout inflation calls, and it forwards the XML attributes unchanged.
 */
package com.brinetia.gdceapp.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The app's text field. */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
