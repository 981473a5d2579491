/*
 * Click handler on the receive-documents screen that sends the id of the currently selected status
 * entry to receiveDocument.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

final class DocumentReceiveClickListener implements android.view.View.OnClickListener {
    final ActivityReceiveDocuments activity;

    DocumentReceiveClickListener(ActivityReceiveDocuments activityreceivedocuments) {
        activity = activityreceivedocuments;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Nothing is sent when the status list is null or empty. selectedIndex comes from
            // DocumentSelectedListener, and an index past the array's end raises a JSONException
            // that is only printed.
            if (activity.statusArray != null && activity.statusArray.length() > 0) {
                JSONObject jsonobject = activity.statusArray.getJSONObject(activity.selectedIndex);
                ActivityReceiveDocuments.receiveDocument(activity, jsonobject.getString("id"));
            }
            return;
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
