/*
 * Opens the room picker screen for the meeting form once a place has been entered, and otherwise
 * warns the user to choose a place first.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.view.View;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;

final class AddMeetingRoomPickerListener implements View.OnClickListener {
    final ActivityAddMeeting activity;

    AddMeetingRoomPickerListener(ActivityAddMeeting activityAddMeeting) {
        this.activity = activityAddMeeting;
    }

    @Override
    public final void onClick(View view) {
        String trim = this.activity.placeView.getText().toString().trim();
        // Whitespace-only text counts as empty after trim, so a blank place falls through to the
        // warning.
        if (!AppUtils.isEmpty(trim)) {
            Intent intent = new Intent(this.activity.context, ActivityAutoComplete.class);
            intent.putExtra("isPlace", false);
            intent.putExtra("data", this.activity.rooms + "");
            // Request code 77 identifies this result when it returns to the activity's
            // onActivityResult; rooms is sent in its string form under "data".
            this.activity.startActivityForResult(intent, 77);
            return;
        }
        AlertUtils.show(this.activity.getString(R.string.pls_choose_place), this.activity.context, null, 3);
    }
}
