package com.bumptech.glide.load.resource.e;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.au;

/**
 * A BitmapDrawable's bitmap is wrapped with the pool and sent to b. A d.e drawable goes unchanged
 * to c. Any other drawable yields null.
 */
public final class c implements e {
   private final com.bumptech.glide.load.engine.a.g a;
   private final e b;
   private final e c;

   public c(com.bumptech.glide.load.engine.a.g bitmapPool, e bitmapTranscoder, e drawableTranscoder) {
      this.a = bitmapPool;
      this.b = bitmapTranscoder;
      this.c = drawableTranscoder;
   }

   @Override
   public final au a(au toTranscode, com.bumptech.glide.load.g options) {
      Drawable drawable = (Drawable)toTranscode.d();
      return drawable instanceof BitmapDrawable
         ?this.b.a(com.bumptech.glide.load.resource.bitmap.d.a(((BitmapDrawable)drawable).getBitmap(), this.a), options)
         :(drawable instanceof com.bumptech.glide.load.resource.d.e?this.c.a(toTranscode, options):null);
   }
}
