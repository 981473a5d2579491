/*
 * Handles the reply to a note removal request from ActivityNotedDetail. Only a numeric status of 1
 * sets the shared AppConstants.notesChanged flag and shows the removed message. Any other status
 * shows nothing, and so does a parse error, which is only printed.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.RequestCallback;

import org.json.JSONObject;

final class RemoveResponseCallback implements RequestCallback {
    final ActivityNotedDetail activity;

    RemoveResponseCallback(ActivityNotedDetail activitynotedetail) {
        activity = activitynotedetail;
    }

    @Override
    public final void onError(String s) {
    }

    @Override
    public final void onSuccess(String s) {
        try {
            JSONObject jsonobject = new JSONObject(s);
            // getInt also accepts a numeric string such as "1", but a boolean true cannot convert
            // and falls into the catch.
            if (jsonobject.getInt("status") == 1) {
                AppConstants.notesChanged = true;
                DialogHelper.getInstance().showMessage(activity.context, activity.getString(R.string.succeed_removed));
                return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
        return;
    }
}
