package com.bumptech.glide.request.a;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Works out the view's size minus padding, and holds callbacks until both dimensions are usable.
 */
final class j {
   private final View c;
   private final List d = new ArrayList();
   boolean b;
   private k e;

   j(View view) {
      this.c = view;
   }

   /**
    * Layout params minus padding come first, e.g. width 300 with padding 20 gives 280. Next, if b
    * is set and a layout is pending, it returns 0 to wait. Otherwise it uses the measured size,
    * then the display size for WRAP_CONTENT (-2). A result of 0 means the size is not ready yet.
    */
   private int a(int viewSize, int paramSize, int paddingSize) {
      int adjustedParamSize = paramSize - paddingSize;
      if(adjustedParamSize > 0) {
         return adjustedParamSize;
      } else if(this.b && this.c.isLayoutRequested()) {
         return 0;
      } else {
         int adjustedViewSize = viewSize - paddingSize;
         if(adjustedViewSize > 0) {
            return adjustedViewSize;
         } else if(!this.c.isLayoutRequested() && paramSize == -2) {
            Log.isLoggable("ViewTarget", 4);

            return a(this.c.getContext());
         } else {
            return 0;
         }
      }
   }

   /**
    * A size counts as valid when it is positive or equals Integer.MIN_VALUE.
    */
   private static boolean a(int size) {
      return size > 0 || size == -2147483648;
   }

   private static boolean a(int width, int height) {
      return a(width) && a(height);
   }

   private int c(){
      int verticalPadding = this.c.getPaddingTop() + this.c.getPaddingBottom();
      ViewGroup.LayoutParams layoutParams = this.c.getLayoutParams();
      int layoutParamSize = layoutParams != null?layoutParams.height:0;
      return this.a(this.c.getHeight(), layoutParamSize, verticalPadding);
   }

   private int d(){
      int horizontalPadding = this.c.getPaddingLeft() + this.c.getPaddingRight();
      ViewGroup.LayoutParams layoutParams = this.c.getLayoutParams();
      int layoutParamSize = layoutParams != null?layoutParams.width:0;
      return this.a(this.c.getWidth(), layoutParamSize, horizontalPadding);
   }

   static Integer a = null;
   /**
    * Computed once and cached in static a as the longer display side, e.g. 1080x1920 gives 1920.
    */
   private static int a(Context context) {
      if(a == null) {
         WindowManager windowManager = (WindowManager)com.bumptech.glide.g.k.a((WindowManager)context.getSystemService("window"), "Argument must not be null");
         Display display = windowManager.getDefaultDisplay();
         Point displayDimensions = new Point();
         display.getSize(displayDimensions);
         a = Math.max(displayDimensions.x, displayDimensions.y);
      }

      return a;
   }

   /**
    * Calls back at once when the size is ready. Otherwise cb is queued once, and a single pre-draw
    * listener serves all queued callbacks.
    */
   final void a(g cb) {
      int currentWidth = this.d();
      int currentHeight = this.c();
      if(a(currentWidth, currentHeight)) {
         cb.a(currentWidth, currentHeight);
      } else {
         if(!this.d.contains(cb)) {
            this.d.add(cb);
         }

         if(this.e == null) {
            ViewTreeObserver viewTreeObserver = this.c.getViewTreeObserver();
            this.e = new k(this);
            viewTreeObserver.addOnPreDrawListener(this.e);
         }
      }

   }

   final void a() {
      if(!this.d.isEmpty()) {
         int currentWidth = this.d();
         int currentHeight = this.c();
         if(a(currentWidth, currentHeight)) {
            // Loops over a copy, so a callback can remove itself through b(g) during the loop.
            Iterator callbacks = (new ArrayList(this.d)).iterator();

            while(callbacks.hasNext()) {
               g cb = (g)callbacks.next();
               cb.a(currentWidth, currentHeight);
            }

            this.b();
         }
      }

   }

   final void b() {
      ViewTreeObserver observer = this.c.getViewTreeObserver();
      // Removing from a dead observer throws IllegalStateException. Clearing e lets the next a(g)
      // register a fresh listener.
      if(observer.isAlive()) {
         observer.removeOnPreDrawListener(this.e);
      }

      this.e = null;
      this.d.clear();
   }

   final void b(g cb) {
      this.d.remove(cb);
   }
}
