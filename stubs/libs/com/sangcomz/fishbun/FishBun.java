/*
 * Stand-in for the FishBun image picker library (com.sangcomz:FishBun), which no package registry
 * serves. It keeps only the members the app calls, with FishBun's names: FishBun.with(activity)
 * .setImageAdapter(..) ... .startAlbum() opens a picker whose result, under request code 27, holds
 * the chosen image Uris as the ArrayList<Uri> extra "intent_path".
 */
package com.sangcomz.fishbun;

import android.app.Activity;

import com.sangcomz.fishbun.adapter.image.ImageAdapter;

public final class FishBun {

    /** The request code the picker's result comes back under. */
    static final int FISHBUN_REQUEST_CODE = 27;

    /** The result extra holding the chosen images, an ArrayList of Uri. */
    static final String INTENT_PATH = "intent_path";

    /** Draws the picker's thumbnails; set by the last setImageAdapter. */
    static ImageAdapter imageAdapter;

    private final Activity activity;

    private FishBun(Activity activity) {
        this.activity = activity;
    }

    public static FishBun with(Activity activity) {
        return new FishBun(activity);
    }

    public FishBunCreator setImageAdapter(ImageAdapter adapter) {
        imageAdapter = adapter;
        return new FishBunCreator(activity);
    }
}
