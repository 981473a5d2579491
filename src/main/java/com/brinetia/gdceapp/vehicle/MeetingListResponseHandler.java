/*
 * Handles a meeting list reply: when built with showEvents true, it first marks calendar days from
 * the "event" array, then shows the "data" array as the list.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.utils.RequestCallback;

import org.json.JSONObject;

final class MeetingListResponseHandler implements RequestCallback {
    final ActivityMeeting activity;
    final boolean showEvents;

    MeetingListResponseHandler(ActivityMeeting activity, boolean showEvents) {
        this.activity = activity;
        this.showEvents = showEvents;
    }

    @Override
    public final void onSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);

            if (showEvents) {
                ActivityMeeting.markEventDays(activity, object.getJSONArray("event"));
            }

            // A missing "event" throws before this call, so the list stays as it was; a missing
            // "data" does the same after the days are marked.
            ActivityMeeting.showMeetings(activity, object.getJSONArray("data"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(String onError) {
    }
}
