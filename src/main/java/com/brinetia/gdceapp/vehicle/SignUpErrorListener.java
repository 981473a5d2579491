/*
 * Reacts to a failed sign-up request by hiding the loading overlay and showing the server-down
 * message with a close button.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brinetia.gdceapp.R;

final class SignUpErrorListener implements Response.ErrorListener {
    final ActivitySignUp activity;

    SignUpErrorListener(ActivitySignUp activitySignUp) {
        this.activity = activitySignUp;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // The overlay is hidden before the dialog appears, so it does not stay on screen beneath
        // it.
        this.activity.loadingLayout.setVisibility(View.GONE);
        ActivitySignUp.showNoInternetDialog(this.activity, this.activity.getString(R.string.server_down), this.activity.getString(R.string.close));
    }
}
