package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brinetia.gdceapp.R;

/**
 * The e-mail rows of the contact screen: opens a new mail to the agency in the user's mail app.
 */
final class EmailClickListener implements View.OnClickListener {
    final ContactUsActivity activity;

    EmailClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    /**
     * Like the phone rows, a failure such as having no mail app is only logged.
     */
    public void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.a_contact_email)));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
