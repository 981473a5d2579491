package com.bumptech.glide.load.resource.d;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.engine.au;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Reads the whole stream into memory and hands the bytes to the wrapped decoder b.
 */
public final class StreamGifDecoder implements com.bumptech.glide.load.h {
   private final List a;
   private final com.bumptech.glide.load.h b;
   private final com.bumptech.glide.load.engine.a.b c;

   public StreamGifDecoder(List parsers, com.bumptech.glide.load.h gifDecoder, com.bumptech.glide.load.engine.a.b arrayPool) {
      this.a = parsers;
      this.b = gifDecoder;
      this.c = arrayPool;
   }

   @Override
   public final boolean a(Object source, com.bumptech.glide.load.g options) throws IOException {
      InputStream is = (InputStream)source;
      return !(Boolean)options.a(GifOptions.disableAnimation)
         && b_2.a(this.a, is, this.c) == ImageHeaderParser$ImageType.GIF;
   }

   @Override
   public final au a(Object source, int width, int height, com.bumptech.glide.load.g options) throws IOException {
      byte[] data = a((InputStream)source);
      if(data == null) {
         return null;
      } else {
         ByteBuffer byteBuffer = ByteBuffer.wrap(data);
         return this.b.a(byteBuffer, width, height, options);
      }
   }

   /**
    * Reads until end of stream in 16 KB chunks. On IOException it logs at WARN and returns null.
    * The stream is not closed here.
    */
   private static byte[] a(InputStream is) {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);

      try {
         byte[] data = new byte[16384];

         int nRead;
         while((nRead = is.read(data)) != -1) {
            buffer.write(data, 0, nRead);
         }

         buffer.flush();
      } catch (IOException e) {
         if(Log.isLoggable("StreamGifDecoder", 5)) {
            Log.w("StreamGifDecoder", "Error reading data from stream", e);
         }

         return null;
      }

      return buffer.toByteArray();
   }
}
