package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brinetia.gdceapp.R;

/**
 * The address rows of the contact screen: show the agency's address in the map app.
 */
final class AddressClickListener implements View.OnClickListener {
    final ContactUsActivity activity;

    AddressClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    /**
     * Like the phone rows, a failure such as having no map app is only logged.
     */
    public void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("geo:0,0?q=" + Uri.encode(activity.getString(R.string.a_contact_address))));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
