/*
 * Handles the reply to a scanned document lookup. When status is true, it opens
 * ActivityReceiveDocuments with the session token and the scanned code. The intent also carries
 * the data object's id, title and flag_urgent, plus its status_list and office arrays as JSON
 * text; otherwise it shows not found. Exceptions, such as a missing key in data, are only printed.
 * Because startActivity comes last, no screen opens then.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.RequestCallback;
import com.brinetia.gdceapp.utils.SessionManager;

import org.json.JSONObject;

final class ScanDocResponseCallback implements RequestCallback {
    final ActivityScanDoc activity;
    final String code;

    ScanDocResponseCallback(ActivityScanDoc activityscandoc, String s) {
        activity = activityscandoc;
        code = s;
    }

    @Override
    public final void onError(String s) {
    }

    @Override
    public final void onSuccess(String s) {
        try {
            JSONObject jsonobject = new JSONObject(s);
            if (jsonobject.getBoolean("status")) {
                JSONObject data = jsonobject.getJSONObject("data");
                Intent intent = new Intent(activity.context, ActivityReceiveDocuments.class);
                // token is the session's token, while code is the value this callback was
                // created with.
                intent.putExtra("token", SessionManager.getUser().getToken());
                intent.putExtra("code", code);
                intent.putExtra("id", data.getString("id"));
                intent.putExtra("title", data.getString("title"));
                intent.putExtra("flag_urgent", data.getBoolean("flag_urgent"));
                // Prefixing with "" turns each array into its JSON text, so an empty list is sent
                // as "[]".
                intent.putExtra("data", "" + data.getJSONArray("status_list"));
                intent.putExtra("office", "" + data.getJSONArray("office"));
                activity.startActivity(intent);
                return;
            }
            DialogHelper.getInstance().showSimpleDialog(activity.context, activity.getString(R.string.not_found), activity.getString(R.string.close));
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
