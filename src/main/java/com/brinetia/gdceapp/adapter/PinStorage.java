/*
 * Keeps a PIN string in the private "pincode" preferences file under the key "pin". getInstance
 * must run before any static method, because only it sets the shared context. The first context
 * passed is kept, and later ones are ignored.
 */
package com.brinetia.gdceapp.adapter;

import android.content.Context;
import android.content.SharedPreferences;

public final class PinStorage {
  private static PinStorage instance;
  private static Context context;

  private PinStorage(Context context) {
    PinStorage.context = context;
  }

  public static synchronized PinStorage getInstance(Context context) {
    if (instance == null) {
      instance = new PinStorage(context);
    }
    return instance;
  }

  public static String getPin() {
    return context.getSharedPreferences("pincode", Context.MODE_PRIVATE)
        .getString("pin", null);
  }

  public static void savePin(String code) {
    SharedPreferences.Editor editor = context.getSharedPreferences("pincode", Context.MODE_PRIVATE)
        .edit();
    editor.putString("pin", code);
    editor.apply();
  }

  /**
   * Clears the whole pincode file, not only the pin key.
   */
  public static void clearPin() {
    SharedPreferences.Editor editor = context.getSharedPreferences("pincode", Context.MODE_PRIVATE)
        .edit();
    editor.clear();
    editor.apply();
  }

  /**
   * True once a value has been saved under pin; false when none is stored or after clearPin.
   */
  public static boolean isPinSet() {
    return (context.getSharedPreferences("pincode", Context.MODE_PRIVATE)
        .getString("pin", null) != null);
  }
}
