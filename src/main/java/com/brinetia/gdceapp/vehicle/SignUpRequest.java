/*
 * Builds the sign-up upload from the activity's stored values. The form fields phone_number,
 * officer_id and date_of_birth come from those values, and the activity's bitmap is sent as a PNG
 * attachment named after the current time.
 */
package com.brinetia.gdceapp.vehicle;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.brinetia.gdceapp.utils.FileData;
import com.brinetia.gdceapp.utils.JsonRequest;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

final class SignUpRequest extends JsonRequest {
    final ActivitySignUp activity;

    SignUpRequest(ActivitySignUp activitySignUp, String str, Response.Listener listener, Response.ErrorListener errorListener) {
        super(str, listener, errorListener);
        this.activity = activitySignUp;
    }

    @Override
    protected final Map getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("phone_number", this.activity.phoneNumber);
        hashMap.put("officer_id", this.activity.customsId);
        hashMap.put("date_of_birth", this.activity.birthDate);
        return hashMap;
    }

    @Override
    protected final Map getByteData() {
        HashMap hashMap = new HashMap();
        // The file name is the current millisecond count plus ".png", such as 123456.png.
        String str = System.currentTimeMillis() + ".png";
        Bitmap bitmap = this.activity.bitmap;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 80 has no effect; the bitmap must be non-null here
        // or this call throws.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        hashMap.put("attachment", new FileData(str, bytes));
        return hashMap;
    }
}
