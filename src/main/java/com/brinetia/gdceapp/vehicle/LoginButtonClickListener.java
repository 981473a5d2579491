package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginButtonClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    /**
     * Handles the onClick event on the login button.
     * @param view The View that was clicked.
     * Checks if the input is valid using the static validateInput method in LoginActivity.
     * If the input is valid, executes the login request by calling the requestLogin method in LoginActivity,
     * passing in the current values of the username and password EditText fields.
     */
    @Override
    public final void onClick(View view) {
        // Nothing is sent when validateInput returns false.
        if (LoginActivity.validateInput(activity)) {
        // Both values are trimmed, so leading or trailing spaces in the password are dropped
        // before the request.
        LoginActivity.requestLogin(activity, activity.usernameEdit.getText().toString().trim(), activity.passwordEdit.getText().toString().trim());
        }
    }
}
