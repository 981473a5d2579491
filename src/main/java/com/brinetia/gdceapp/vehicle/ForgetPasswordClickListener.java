package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.view.View;

final class ForgetPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;
    ForgetPasswordClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    /**
     * Starts the ForgetPassword activity when the "forget password" button is clicked.
     * @param view The View that was clicked.
     */

    public final void onClick(View view) {
        // Login stays on the back stack, so Back from this screen returns to login.
        Intent i = new Intent(activity, ForgetPassword.class);
        activity.startActivity(i);
    }
}
