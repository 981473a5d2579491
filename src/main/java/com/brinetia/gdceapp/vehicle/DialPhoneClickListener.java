/*
 * Opens the phone dialer filled in with the stored number when clicked.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class DialPhoneClickListener implements View.OnClickListener {
    final ContactUsActivity activity;

    final String phone;

    DialPhoneClickListener(ContactUsActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    public void onClick(View view) {
        try {
            // ACTION_DIAL only fills in the number and places no call; any failure to launch, such
            // as no dialer app, is logged and ignored.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
