package com.bumptech.glide.request.a;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.b_2;

/**
 * Callbacks are registered by a(g) and removed by b(g). The request is stored by a(b_2) and read
 * back by e().
 */
public interface h extends com.bumptech.glide.c.k {
   void a(g cb);

   void b(g cb);

   void a(b_2 request);

   b_2 e();

   void b(Drawable placeholder);

   void c(Drawable errorDrawable);

   void a(Object o);

   void a(Drawable placeholder);
}
