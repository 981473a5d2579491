package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.Intent;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.RequestCallback;
import com.brinetia.gdceapp.utils.SessionManager;

import org.json.JSONObject;

/**
 * Handles the login response from the server.
 */
final class LoginResponseHandler implements RequestCallback {
    final LoginActivity activity;
    LoginResponseHandler(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    /**
     * Parses the response string as a JSON object.
     * If "status" is true and the token is longer than 10 characters, stores the token in the
     * activity and in the "access_token" preferences, builds a UserSession from the "user" object,
     * saves it through SessionManager, starts ActivityMain and finishes the LoginActivity.
     * Otherwise shows the wrong username or password dialog.
     * If an exception is thrown, prints the stack trace and shows the technical error dialog.
     */
    @Override
    public final void onSuccess(String response) {
        try {
            final JSONObject responseData = new JSONObject(response);
            // A missing or mistyped "status" or "token" throws JSONException. That goes to the
            // catch block and shows the technical error dialog, not the wrong-password dialog.
            if (responseData.getBoolean("status")) {
                final String token = responseData.getString("token");

                // A token of 10 characters or fewer is handled like rejected credentials. For
                // example, "abc" shows the wrong-password dialog and nothing is stored.
                if (token.length() > 10) {
                    activity.errorMessage = token;
                    // The editor is kept in a static field of LoginActivity. apply() writes the
                    // token asynchronously, and the token is saved even if parsing the user object
                    // fails later.
                    LoginActivity.localeEditor = activity.getSharedPreferences("access_token", Context.MODE_PRIVATE).edit();
                    LoginActivity.localeEditor.putString("access_token", token);
                    LoginActivity.localeEditor.apply();
                } else {
                    String message = activity.getString(R.string.wrong_username_or_password);
                    String buttonText = activity.getString(R.string.close);
                    LoginActivity.showMessageDialog(activity, message, buttonText);
                    return;
                }


                final JSONObject user = responseData.getJSONObject("user");

                // These three keys are optional and default to the empty string. The other user
                // fields are required: if one is missing, the code throws and shows the technical
                // error dialog after the token has already been stored.
                String permissionsJson = "";
                String rolesJson = "";
                String imagePath = "";

                if (user.has("permissions")) {
                    permissionsJson = user.getString("permissions");
                }

                if (user.has("roles")) {
                    rolesJson = user.getString("roles");
                }

                if (user.has("profile_image")) {
                    imagePath = user.getString("profile_image");
                }

                // Create user session object

                UserSession session = new UserSession(
                        user.getInt("id"),
                        user.getString("username"),
                        "",
                        user.getString("email"),
                        user.getString("sex"),
                        user.getString("phone"),
                        responseData.getString("token"),
                        user.getString("full_name"),
                        user.getString("customs_id"),
                        user.getString("office"),
                        imagePath,
                        permissionsJson,
                        rolesJson
                );
                // Save user session
                SessionManager.getInstance(activity.getApplicationContext());
                // The session is saved before ActivityMain starts, so the session exists by the
                // time the next screen opens.
                SessionManager.saveUser(session);
                // Navigate to main activity
                final Intent intent = new Intent(activity, ActivityMain.class);
                activity.startActivity(intent);
                activity.localeHelper.setLoggedIn(true);
                // Finishing removes login from the back stack, so Back on the main screen does not
                // return here.
                activity.finish();
            } else {

                String message = activity.getString(R.string.wrong_username_or_password);
                String buttonText = activity.getString(R.string.close);
                LoginActivity.showMessageDialog(activity, message, buttonText);
            }
        } catch (Exception e) {
                e.printStackTrace();
                DialogHelper.getInstance().showTechnicalError(activity.context);
            } return;
    }

    @Override
    public final void onError(final String error) {
        // Only a 401 (credentials refused) comes here without a dialog of its own
        if ("401".equals(error)) {
            LoginActivity.showMessageDialog(activity, activity.getString(R.string.wrong_username_or_password), activity.getString(R.string.close));
        }
    }
}
