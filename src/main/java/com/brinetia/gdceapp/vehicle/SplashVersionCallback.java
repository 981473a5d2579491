/*
 * Decides where the splash screen goes once the version request answers. When code is 1, the
 * server's data.android value is compared with the installed versionCode, and a higher server
 * value opens UpdateApppActivity. Otherwise a logged-out user goes to LoginActivity, and a
 * logged-in user goes to ActivityMain with the id and type extras passed on. Any other code, a
 * parse error or onError leaves the splash screen open.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;

import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.RequestCallback;
import com.brinetia.gdceapp.utils.SessionManager;

import java.util.HashMap;

import org.json.JSONObject;

final class SplashVersionCallback implements RequestCallback {

    private final SplashScreen activity;

    SplashVersionCallback(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");

            // Any code other than 1 falls through, so nothing is opened.
            if(code == 1) {
                JSONObject dataJson = jsonObject.getJSONObject("data");
                // The server version string is kept in the activity's message field and is also
                // used in the comparison below.
                this.activity.message = dataJson.getString("android");
                // The comparison is numeric. For example, "12" against versionCode 11 forces the
                // update screen, while "11" or lower continues. A value that is not a number
                // throws NumberFormatException and is caught below.
                if(Integer.parseInt(this.activity.message) > this.activity.versionCode) {
                    this.activity.finish();
                    this.activity.startActivity(new Intent(this.activity.context, UpdateApppActivity.class));
                } else {
                    SessionManager.getInstance(this.activity);
                    if (!SessionManager.isLoggedIn()) {
                        this.activity.finish();
                        this.activity.startActivity(new Intent(this.activity.getBaseContext(), LoginActivity.class));
                    } else {
                        HashMap<String, String> params = new HashMap<String, String>();
                        // Both extras are copied from the intent that started the splash screen,
                        // and an absent extra is put into the map as null.
                        params.put("id", this.activity.getIntent().getStringExtra("id"));
                        params.put("type", this.activity.getIntent().getStringExtra("type"));
                        AppUtils.getInstance().startActivityWithMap(this.activity.context, ActivityMain.class, params);

                        this.activity.finish();
                    }
                }
            }

        } catch(Exception e) {
            // Errors are only logged, and no screen is opened.
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(String error) {

    }
}
