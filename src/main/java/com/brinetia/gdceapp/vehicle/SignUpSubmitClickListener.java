/*
 * Submits the sign-up form after validation, or shows the no-internet dialog when validation
 * passes but no connection is available.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.R;

final class SignUpSubmitClickListener implements View.OnClickListener {
    final ActivitySignUp activity;

    SignUpSubmitClickListener(ActivitySignUp activitySignUp) {
        this.activity = activitySignUp;
    }

    @Override
    public final void onClick(View view) {
        // When validation fails, this listener takes no further action.
        if (ActivitySignUp.validateInput(this.activity)) {
            if (ActivitySignUp.isInternetAvailable()) {
                ActivitySignUp.submitSignUp(this.activity);
            } else {
                ActivitySignUp.showNoInternetDialog(this.activity, this.activity.getString(R.string.no_internet), this.activity.getString(R.string.close));
            }
        }
    }
}
