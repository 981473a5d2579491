/*
 * Parses the meeting detail reply and, when its boolean "status" is true, passes the "invitation"
 * object with the "participants" and "attachments" arrays to
 * ActivityMeetingDetail.showMeetingDetail.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.utils.RequestCallback;

import org.json.JSONObject;

final class MeetingDetailResponseHandler implements RequestCallback {
    final ActivityMeetingDetail activity;

    MeetingDetailResponseHandler(ActivityMeetingDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        try {
            JSONObject jSONObject = new JSONObject(result);
            if (jSONObject.getBoolean("status")) {
                // All three keys are fetched before the call, so if any is missing the exception
                // is logged and nothing is shown.
                ActivityMeetingDetail.showMeetingDetail(activity, jSONObject.getJSONObject("invitation"), jSONObject.getJSONArray("participants"), jSONObject.getJSONArray("attachments"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(String onError) {
    }
}
