package com.bumptech.glide.request.a;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.b_2;

/**
 * Base target whose callbacks are all empty. It only keeps the request passed to a(b_2) and
 * returns it from e().
 */
@Deprecated
public abstract class a implements h {
   private b_2 a;

   @Override
   public void a(Drawable placeholder) {
   }

   @Override
   public void a() {
   }

   @Override
   public void b(Drawable placeholder) {
   }

   @Override
   public void c(Drawable errorDrawable) {
   }

   @Override
   public void b() {
   }

   @Override
   public final void c() {
   }

   @Override
   public void a(b_2 request) {
      this.a = request;
   }

   @Override
   public b_2 e() {
      return this.a;
   }
}
