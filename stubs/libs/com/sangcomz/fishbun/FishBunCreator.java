/*
 * Stand-in for the FishBun image picker library (com.sangcomz:FishBun): the picker's options, with
 * FishBun's names, and startAlbum, which opens the stand-in PickerActivity for a result under
 * request code 27.
 */
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public final class FishBunCreator {

    static final String EXTRA_MAX_COUNT = "fishbun_max_count";
    static final String EXTRA_MIN_COUNT = "fishbun_min_count";
    static final String EXTRA_ACTION_BAR_COLOR = "fishbun_action_bar_color";
    static final String EXTRA_STATUS_BAR_COLOR = "fishbun_status_bar_color";

    private final Activity activity;
    private int maxCount = 10;
    private int minCount = 1;
    private int actionBarColor = 0xFF3F51B5;
    private int statusBarColor = 0xFF303F9F;
    private ArrayList<Uri> selectedImages = new ArrayList<>();

    FishBunCreator(Activity activity) {
        this.activity = activity;
    }

    /** The most images the picker lets one choose. */
    public FishBunCreator setMaxCount(int count) {
        this.maxCount = count;
        return this;
    }

    /** The fewest images the picker returns; it refuses to finish with fewer. */
    public FishBunCreator setMinCount(int count) {
        this.minCount = count;
        return this;
    }

    public FishBunCreator setActionBarColor(int actionBarColor, int statusBarColor) {
        this.actionBarColor = actionBarColor;
        this.statusBarColor = statusBarColor;
        return this;
    }

    /** The images shown as already chosen when the picker opens. */
    public FishBunCreator setSelectedImages(ArrayList<Uri> selectedImages) {
        this.selectedImages = selectedImages != null ? selectedImages : new ArrayList<Uri>();
        return this;
    }

    public void startAlbum() {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_MIN_COUNT, minCount);
        intent.putExtra(EXTRA_ACTION_BAR_COLOR, actionBarColor);
        intent.putExtra(EXTRA_STATUS_BAR_COLOR, statusBarColor);
        intent.putParcelableArrayListExtra(FishBun.INTENT_PATH, selectedImages);
        activity.startActivityForResult(intent, FishBun.FISHBUN_REQUEST_CODE);
    }
}
