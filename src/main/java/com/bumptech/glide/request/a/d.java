package com.bumptech.glide.request.a;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * ImageView target that keeps an Animatable resource so it can be started and stopped along with
 * the target.
 */
public abstract class d extends i {
   private Animatable b;

   public d(ImageView view) {
      super(view);
   }

   private void d(Drawable resource) {
      ((ImageView)this.a).setImageDrawable(resource);
   }

   protected abstract void b(Object resource);

   /**
    * Keeps and starts the resource when it is Animatable. Otherwise it drops any earlier
    * reference.
    */
   private void d(Object resource) {
      if(resource instanceof Animatable) {
         this.b = (Animatable)resource;
         this.b.start();
      } else {
         this.b = null;
      }

   }

   /**
    * Subclass b sets the resource before any animation starts.
    */
   private void c(Object resource) {
      this.b(resource);
      this.d(resource);
   }

   @Override
   public final void a() {
      if(this.b != null) {
         this.b.start();
      }

   }

   @Override
   public final void b() {
      if(this.b != null) {
         this.b.stop();
      }

   }

   /**
    * Stops the animation first, because c(null) clears the reference. A Drawable argument selects
    * d(Drawable), which puts the placeholder into the view.
    */
   @Override
   public final void a(Drawable placeholder) {
      super.a(placeholder);
      if(this.b != null) {
         this.b.stop();
      }

      this.c((Object)null);
      this.d(placeholder);
   }

   @Override
   public final void b(Drawable placeholder) {
      super.b(placeholder);
      this.c((Object)null);
      this.d(placeholder);
   }

   @Override
   public final void a(Object resource) {
      this.c(resource);
   }

   @Override
   public final void c(Drawable errorDrawable) {
      super.c(errorDrawable);
      this.c((Object)null);
      this.d(errorDrawable);
   }
}
