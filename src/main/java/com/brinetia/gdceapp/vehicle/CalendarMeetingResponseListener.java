/*
 * Callback for ActivityCalendarMeeting's meeting-list request; it switches between the list and
 * the empty view by the response's status and the length of its data array.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import com.brinetia.gdceapp.utils.RequestCallback;

/**
 * Handles the meeting list response. Every non-empty result rebuilds the list, and replace true
 * (a whole month) also marks the calendar dates.
 */
final class CalendarMeetingResponseListener implements RequestCallback {

	final ActivityCalendarMeeting activity;
	final boolean replace;

    CalendarMeetingResponseListener(ActivityCalendarMeeting activity, boolean replace) {
        this.activity = activity;
        this.replace = replace;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject res = new JSONObject(response);
            if (res.getBoolean("status")) {
                // A missing data key throws here, before either branch runs, so the exception is
                // printed and no view changes.
                if (res.getJSONArray("data").length() > 0) {
                    JSONArray data = res.getJSONArray("data");
                    if (replace) {
                        activity.showEventDays(data);
                    }

                    activity.showMeetings(data);

                    // inflateContainer is not touched in this branch, while both empty branches
                    // below hide it.
                    activity.noContentView.setVisibility(View.GONE);
                } else {
                    activity.noContentView.setVisibility(View.VISIBLE);
                    activity.inflateContainer.setVisibility(View.GONE);
                }
            } else {

                // A false status is treated exactly like an empty data array.
                activity.noContentView.setVisibility(View.VISIBLE);
                activity.inflateContainer.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            // Non-JSON text or a missing status key ends up here: the exception is printed and the
            // views keep their previous state.
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(String error) {
    }
}
