/*
 * On each click, starts the intent that ContactUsActivity.createFacebookIntent builds from the
 * application context.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class ContactUsClickListener implements View.OnClickListener {
    final ContactUsActivity activity;

    ContactUsClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startActivity(ContactUsActivity.createFacebookIntent(activity.getApplicationContext()));
    }
}
