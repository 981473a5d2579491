/*
 * Fills the add-meeting screen's lookup lists from a server reply. The data object's place and
 * uniform arrays are stored on the activity, then the uniform list is bound and the place and room
 * click handlers are attached.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.utils.RequestCallback;

import org.json.JSONObject;

final class MeetingDataCallback implements RequestCallback {
    final ActivityAddMeeting activity;

    MeetingDataCallback(ActivityAddMeeting activityaddmeeting) {
        activity = activityaddmeeting;
    }

    @Override
    public final void onError(String s) {
    }

    @Override
    public final void onSuccess(String s) {
        try {
            JSONObject jsonobject = (new JSONObject(s)).getJSONObject("data");
            activity.places = jsonobject.getJSONArray("place");
            activity.uniforms = jsonobject.getJSONArray("uniform");
            // Binding starts only after both arrays are stored, so a reply missing either key
            // throws before any handler is attached, and the error is only printed.
            ActivityAddMeeting.bindUniforms(activity, activity.uniforms);
            ActivityAddMeeting.bindPlaceClick(activity);
            ActivityAddMeeting.bindRoomClick(activity);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
