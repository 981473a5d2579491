package com.brinetia.gdceapp.vehicle;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.brinetia.gdceapp.utils.AppUtils;
import com.sangcomz.fishbun.b_2;

/**
 * Opens the b_2 chain only once storage permissions are held.
 */
final class AttachPickerClickListener implements View.OnClickListener {

    private final ActivityAddNoted noted;

    AttachPickerClickListener(ActivityAddNoted noted) {
        this.noted = noted;
    }

    @Override
    public final void onClick(View view) {
        if (!AppUtils.getInstance().hasPermissions(this.noted.context3, ActivityAddNoted.storagePermissions)) {
            // The permission answer comes back with request code 1. The chain does not run on this
            // tap.
            ActivityCompat.requestPermissions((Activity) noted.context3, ActivityAddNoted.storagePermissions, 1);
        } else {
            b_2.a(this.noted)
                    .a(new com.sangcomz.fishbun.a.a.a.a())
                    .a()
                    .a(Color.parseColor("#3F51B5"), Color.parseColor("#303F9F"))
                    .a(this.noted.selectedImages)
                    .b()
                    .c();
        }
    }
}
