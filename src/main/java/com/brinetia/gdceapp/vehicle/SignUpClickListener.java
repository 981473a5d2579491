package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.view.View;

final class SignUpClickListener implements View.OnClickListener {
    final LoginActivity activity;
    SignUpClickListener(LoginActivity loginActivity) {
        activity = loginActivity;

    }

    /**
     * Handles the user's click on the signup button.
     * @param view The View that was clicked.
     * Creates a new Intent to start the ActivitySignUp activity.
     * Starts the ActivitySignUp activity using the startActivity method.
     */
    public final void onClick(View view) {
        // The login activity is not finished, so Back from sign-up returns to the login screen.
        Intent i = new Intent(activity, ActivitySignUp.class);
        activity.startActivity(i);
    }
}
