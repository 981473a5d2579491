/*
 * Subclasses AppCompatButton and adds nothing of its own; both constructors pass their arguments
 * straight to the superclass.
 */
package com.brinetia.gdceapp.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The app's button. */
public class MyButton extends AppCompatButton {

    public MyButton(Context context) {
        super(context);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
