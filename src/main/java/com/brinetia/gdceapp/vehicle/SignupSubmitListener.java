/*
 * Sends the sign-up form when its button is clicked, uploading only when the input is valid and a
 * connection exists.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class SignupSubmitListener implements View.OnClickListener {
    private final SignupActivity1 activity;
    
    SignupSubmitListener(SignupActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The check short-circuits: hasInternet runs only after validateInput passes, and either
        // failing means no upload starts.
        if(activity.validateInput() && SignupActivity1.hasInternet()) {
            activity.uploadImage();
        }
    }
}
