/*
 * Opens the autocomplete screen in place mode on click, passing the activity's places as text and
 * waiting for a result under request code 77.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.view.View;

final class AddMeetingPlacePickerListener implements View.OnClickListener {
    final ActivityAddMeeting activity;

    AddMeetingPlacePickerListener(ActivityAddMeeting activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity.context, ActivityAutoComplete.class);
        intent.putExtra("isPlace", true);
        // String.valueOf turns a null places into the text "null" rather than throwing.
        intent.putExtra("data", "" + String.valueOf(activity.places));
        activity.startActivityForResult(intent, 77);
    }
}
