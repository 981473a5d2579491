/*
 * Parses the meeting-detail response and, when its status is true, passes the data and
 * participants arrays from the nested data object to ActivityCalendarDetail. Any exception while
 * parsing, including a missing key, is printed and the screen is left as it was. A false status
 * and onError also change nothing.
 */
package com.brinetia.gdceapp.vehicle;

import org.json.JSONObject;

import com.brinetia.gdceapp.utils.RequestCallback;

final class CalendarDetailResponseListener implements RequestCallback {

	final ActivityCalendarDetail activity;

    CalendarDetailResponseListener(ActivityCalendarDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject res = new JSONObject(response);
            if (res.getBoolean("status")) {
                JSONObject meetingDetails = res.getJSONObject("data");

                // Details are shown before participants are read, so if the participants array is
                // missing the details still appear and the exception is only printed.
                ActivityCalendarDetail.showDetails(activity, meetingDetails.getJSONArray("data"));
                ActivityCalendarDetail.showParticipants(activity, meetingDetails.getJSONArray("participants"));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(String error) {
    }
}
