package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brinetia.gdceapp.R;

/**
 * The phone row of the settings screen: opens the dialer with the agency's number filled in, as
 * the contact screen's phone rows do.
 */
class PhoneClickListener implements View.OnClickListener
{
    final SettingActivity activity;

    PhoneClickListener(SettingActivity settingactivity)
    {
        super();
        activity = settingactivity;
    }

    public void onClick(View view)
    {
        try {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.getString(R.string.a_contact_phone))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
