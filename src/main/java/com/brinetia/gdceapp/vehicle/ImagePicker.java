package com.brinetia.gdceapp.vehicle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Picks a photo from the gallery; the chosen image arrives as the activity result.
 */
final class ImagePicker {

    private ImagePicker() {
    }

    static Intent getPickImageIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        return intent;
    }

    /** The chosen image, or null when nothing was chosen or it cannot be read. */
    static Bitmap getBitmapFromResult(Context context, int resultCode, Intent data) {
        Uri uri = getUriFromResult(context, resultCode, data);
        if (uri == null) {
            return null;
        }
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    static Uri getUriFromResult(Context context, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        return data.getData();
    }
}
