/*
 * Reads the server reply to a meeting delete request. A reply whose integer "status" is 1 raises
 * the shared meetingDeleted flag and shows a success message; any other status, a malformed body
 * or an error callback leaves the screen unchanged.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.RequestCallback;

import org.json.JSONObject;

final class DeleteMeetingResponseHandler implements RequestCallback {
    final ActivityMeetingDetail activity;

    DeleteMeetingResponseHandler(ActivityMeetingDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        try {
            // A missing or non-numeric "status" throws JSONException, which the catch below only
            // logs.
            if (new JSONObject(result).getInt("status") != 1) {
                return;
            }
            // meetingDeleted is set only after a successful delete, before the message is shown.
            AppConstants.meetingDeleted = true;
            DialogHelper.getInstance().showMessage(activity.context, activity.getString(R.string.succeed_removed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(String onError) {
    }
}
