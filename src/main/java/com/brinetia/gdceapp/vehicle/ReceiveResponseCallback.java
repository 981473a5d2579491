/*
 * Handles the server reply to a document receive request. A true status shows a success dialog
 * whose button runs ReceiveSuccessClickListener. Any other status shows a not-found dialog closed
 * by ReceiveFailureDismissListener. Both dialogs are stored in the activity's dialog field, which
 * is the field those listeners dismiss.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.RequestCallback;

import org.json.JSONObject;

final class ReceiveResponseCallback implements RequestCallback {
    final ActivityReceiveDocuments activity;

    ReceiveResponseCallback(ActivityReceiveDocuments activityreceivedocuments) {
        activity = activityreceivedocuments;
    }

    @Override
    public final void onError(String s) {
    }

    @Override
    public final void onSuccess(String s) {
        try {
            JSONObject jsonobject = new JSONObject(s);
            if (jsonobject.getBoolean("status")) {
                activity.dialog = AppUtils.showResultDialog(activity.context, activity.getString(R.string.success_receive), true, new ReceiveSuccessClickListener(this));
                return;
            }
            activity.dialog = AppUtils.showResultDialog(activity.context, activity.getString(R.string.not_found), false, new ReceiveFailureDismissListener(this));
            return;
        } catch (Exception exception) {
            // Parse errors are only printed, so the user sees no dialog at all.
            exception.printStackTrace();
            return;
        }
    }
}
