package com.bumptech.glide.load.resource.d;

import com.bumptech.glide.load.DecodeFormat;

/**
 * Option keys for GIF decoding. By default animation is enabled and the decode format is
 * DecodeFormat.c.
 */
public final class GifOptions {
   /**
    * Values are looked up under these exact key strings, so the strings must stay unchanged.
    */
   public static final com.bumptech.glide.load.d disableAnimation =
           com.bumptech.glide.load.d.a("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);
   public static final com.bumptech.glide.load.d decodeFormat =
           com.bumptech.glide.load.d.a("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.c);

}
