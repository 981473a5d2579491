/*
 * Handles the attach click in ActivityAddNoted by checking the activity's storagePermissions
 * through AppUtils. The image picker starts only in the granted branch, so the first click may do
 * nothing more than raise the permission prompt.
 */
package com.brinetia.gdceapp.vehicle;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.brinetia.gdceapp.utils.AppUtils;
import com.sangcomz.fishbun.FishBun;

/**
 * Opens the FishBun picker only once storage permissions are held.
 */
final class AttachPickerClickListener implements View.OnClickListener {

    private final ActivityAddNoted noted;

    AttachPickerClickListener(ActivityAddNoted noted) {
        this.noted = noted;
    }

    @Override
    public final void onClick(View view) {
        // When hasPermissions reports false, only a request with code 1 is sent. This click does
        // not wait for the answer, so the picker opens only on a later click.
        if (!AppUtils.getInstance().hasPermissions(this.noted.context, ActivityAddNoted.storagePermissions)) {
            ActivityCompat.requestPermissions((Activity) noted.context, ActivityAddNoted.storagePermissions, 1);
        } else {
            // Lets the user choose between 1 and 4 images, with Glide loading the thumbnails. The
            // activity's current selectedImages are passed in, so earlier picks stay marked.
            FishBun.with(this.noted)
                    .setImageAdapter(new com.sangcomz.fishbun.adapter.image.impl.GlideAdapter())
                    .setMaxCount(4)
                    .setActionBarColor(Color.parseColor("#3F51B5"), Color.parseColor("#303F9F"))
                    .setSelectedImages(this.noted.selectedImages)
                    .setMinCount(1)
                    .startAlbum();
        }
    }
}
