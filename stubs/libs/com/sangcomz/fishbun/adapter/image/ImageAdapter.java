/*
 * Stand-in for the FishBun image picker library (com.sangcomz:FishBun): how the picker draws an
 * image into a view.
 */
package com.sangcomz.fishbun.adapter.image;

import android.net.Uri;
import android.widget.ImageView;

public interface ImageAdapter {
    void loadImage(ImageView target, Uri loadUrl);
}
