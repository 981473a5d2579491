/*
 * Handles the reply to a user info request made with a token. A true "status" builds a UserSession
 * from the "data" fields plus that token, saves it through SessionManager and marks ActivityMain
 * as logged in. A false status or a 401 error shows a dialog whose button logs the user out. Parse
 * failures are only logged, and other error codes do nothing.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.RequestCallback;
import com.brinetia.gdceapp.utils.SessionManager;

import org.json.JSONObject;

final class UserInfoResponseHandler implements RequestCallback {
    final ActivityMain activity;
    final String token;

    UserInfoResponseHandler(ActivityMain activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public final void onSuccess(String result) {
        try {
            JSONObject jSONObject = new JSONObject(result);
            if (jSONObject.getBoolean("status")) {
                JSONObject data = jSONObject.getJSONObject("data");
                // The token comes from the constructor, not the response, and the third argument
                // is not read from the reply; every listed key must exist, or the exception skips
                // saving and the logged-in flag.
                UserSession user = new UserSession(data.getInt("id"), data.getString("username"), "", data.getString("email"), data.getString("sex"), data.getString("phone"), token, data.getString("full_name"), data.getString("customs_id"), data.getString("office"), data.getString("profile_image"), data.getString("permissions"), data.getString("roles"));
                SessionManager.getInstance(activity.getApplicationContext());
                SessionManager.saveUser(user);
                // The logged-in flag is set only after the user is saved.
                activity.localSettings.setLoggedIn(true);
                return;
            }
            // The dialog is kept in sessionDialog so its listener can dismiss it.
            activity.sessionDialog = AppUtils.getInstance().showResultDialog(activity.activityContext, "\u179a\u1799\u17c8\u1796\u17c1\u179b\u1794\u17d2\u179a\u17c1\u17b8\u1794\u17d2\u179a\u17b6\u179f\u17cb\u1794\u17b6\u1793\u1795\u17bb\u178f\u1780\u17c6\u178e\u178f\u17cb \u179f\u17bc\u1798\u1785\u17bc\u179b\u1794\u17d2\u179a\u17be\u1794\u17d2\u179a\u17b6\u179f\u17cb\u1798\u17d2\u178f\u1784\u1791\u17c0\u178f!", false, new SessionExpiredDialogListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(String onError) {
        if (onError.equals("401")) {
            // Storing the dialog in sessionDialog is what lets UnauthorizedDialogListener dismiss
            // it; codes other than "401" are ignored.
            activity.sessionDialog = AppUtils.getInstance().showResultDialog(activity.activityContext, "\u179a\u1799\u17c8\u1796\u17c1\u179b\u1794\u17d2\u179a\u17c1\u17b8\u1794\u17d2\u179a\u17b6\u179f\u17cb\u1794\u17b6\u1793\u1795\u17bb\u178f\u1780\u17c6\u178e\u178f\u17cb \u179f\u17bc\u1798\u1785\u17bc\u179b\u1794\u17d2\u179a\u17be\u1794\u17d2\u179a\u17b6\u179f\u17cb\u1798\u17d2\u178f\u1784\u1791\u17c0\u178f!", false, new UnauthorizedDialogListener(this));
        }
    }
}
