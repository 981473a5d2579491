/*
 * Stand-in for the FishBun image picker library (com.sangcomz:FishBun): its Glide image adapter,
 * which draws the picker's thumbnails with Glide.
 */
package com.sangcomz.fishbun.adapter.image.impl;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sangcomz.fishbun.adapter.image.ImageAdapter;

public final class GlideAdapter implements ImageAdapter {

    @Override
    public void loadImage(ImageView target, Uri loadUrl) {
        Glide.with(target.getContext()).load(loadUrl).centerCrop().into(target);
    }
}
