package com.bumptech.glide.request.a;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.b_2;

/**
 * Keeps the request in the view's tag. It uses the plain tag when c is null, and the tag under key
 * c otherwise.
 */
@Deprecated
public abstract class i extends a {
   protected final View a;
   private final j d;
   private View.OnAttachStateChangeListener e;
   private boolean f;
   private boolean g;

   private static Integer c = null;
   private static boolean b = false;

   public i(View view) {
      this.a = (View)com.bumptech.glide.g.k.a(view, "Argument must not be null");
      this.d = new j(view);
   }

   @Override
   public final void a(g cb) {
      this.d.a(cb);
   }

   @Override
   public final void b(g cb) {
      this.d.b(cb);
   }

   /**
    * An empty tag gives null. Any value that is not a b_2 throws.
    */
   @Override
   public final b_2 e() {
      Object tag = c == null?this.a.getTag():this.a.getTag(c.intValue());
      b_2 request = null;
      if(tag != null) {
         if(tag instanceof b_2) {
            request = (b_2)tag;
         } else {
            throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
         }
      }

      return request;
   }

   @Override
   public final void a(b_2 request) {
      if(c == null) {
         b = true;
         this.a.setTag(request);
      } else {
         this.a.setTag(c.intValue(), request);
      }

   }

   /**
    * Drops pending size callbacks. The attach listener is removed only if it was added and f is
    * false.
    */
   @Override
   public void a(Drawable placeholder) {
      super.a(placeholder);
      this.d.b();
      if(!this.f && this.e != null && this.g) {
         this.a.removeOnAttachStateChangeListener(this.e);
         this.g = false;
      }

   }

   @Override
   public void b(Drawable placeholder) {
      super.b(placeholder);
      // g records the registration, so the listener is added at most once.
      if(this.e != null && !this.g) {
         this.a.addOnAttachStateChangeListener(this.e);
         this.g = true;
      }

   }

   @Override
   public String toString() {
      return "Target for: " + this.a;
   }
}
