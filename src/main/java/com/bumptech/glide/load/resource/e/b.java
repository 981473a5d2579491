package com.bumptech.glide.load.resource.e;

import android.content.res.Resources;

import com.bumptech.glide.g.k;
import com.bumptech.glide.load.engine.au;
import com.bumptech.glide.load.resource.bitmap.ac;

/**
 * Hands the resource to ac.a along with the Resources given at construction. The options are
 * ignored.
 */
public final class b implements e {
   private final Resources a;

   public b(Resources resources) {
      this.a = (Resources)k.a(resources, "Argument must not be null");
   }

   @Override
   public final au a(au toTranscode, com.bumptech.glide.load.g options) {
      return ac.a(this.a, toTranscode);
   }
}
