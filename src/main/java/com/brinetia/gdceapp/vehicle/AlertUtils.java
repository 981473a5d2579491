/*
 * Builds and shows a long toast whose view is a custom MyTextView instead of the default one. The
 * type code picks a background drawable, and values other than 1, 2 or 3 keep the view's default
 * background. The text is white, size 15 and centred, with 5 pixels of top padding. The toast
 * spans the full width at the bottom of the screen.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Toast;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.MyTextView;

public final class AlertUtils {

    public static void show(String text, Context context, Typeface typeface, int type) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        MyTextView toastText = new MyTextView(context);

        // 1 = normal, 2 = error, 3 = warning background
        switch (type) {
            case 1:
                toastText.setBackgroundResource(R.drawable.toast_background_color);
                break;
            case 2:
                toastText.setBackgroundResource(R.drawable.toast_background_color_error);
                break;
            case 3:
                toastText.setBackgroundResource(R.drawable.toast_background_color_warning);
                break;
            default:
                break;
        }
        toastText.setTextColor(Color.WHITE);
        toastText.setTextSize(15);

        // With a null typeface, the mef1.ttf asset is loaded again on every call. The callers in
        // this package all pass null.
        if(typeface != null)
            toastText.setTypeface(typeface);
        else toastText.setTypeface(Typeface.createFromAsset(context.getAssets(), "mef1.ttf"));

        toastText.setPadding(0, 5, 0, 0);
        toastText.setText(text);
        toastText.setGravity(Gravity.CENTER);

        // Because the view is replaced, the text reaches the screen only through toastText; the
        // text given to makeText is not what is displayed.
        toast.setView(toastText);
        // FILL_HORIZONTAL stretches the toast across the screen width, and the zero offsets keep
        // it flush with the bottom edge.
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        toast.show();
    }

}
