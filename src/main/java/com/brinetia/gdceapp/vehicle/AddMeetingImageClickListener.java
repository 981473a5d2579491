/*
 * Handles a tap on the add-meeting image control. If AppUtils reports the activity's storage
 * permissions as granted, it starts the image picker for a result; otherwise it asks the user for
 * those permissions.
 */
package com.brinetia.gdceapp.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.brinetia.gdceapp.utils.AppUtils;

final class AddMeetingImageClickListener implements View.OnClickListener {
    final ActivityAddMeeting activity;

    AddMeetingImageClickListener(ActivityAddMeeting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (AppUtils.getInstance().hasPermissions(activity.context, ActivityAddMeeting.storagePermissions)) {
            Intent intent = ImagePicker.getPickImageIntent(activity.context);
            // The picked image comes back to the activity's onActivityResult with request code 99,
            // so that handler must check for the same value.
            activity.startActivityForResult(intent, 99);
        } else {
            // This tap launches no picker. The cast needs the activity's context to be an
            // Activity, and the user's answer arrives in its permission callback with request code
            // 1.
            ActivityCompat.requestPermissions((Activity) activity.context, ActivityAddMeeting.storagePermissions, 1);
        }
    }
}
