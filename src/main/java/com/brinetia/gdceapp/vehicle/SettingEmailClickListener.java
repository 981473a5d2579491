package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brinetia.gdceapp.R;

/**
 * The e-mail row of the settings screen: opens a new mail to the agency, as the contact screen's
 * e-mail rows do.
 */
class SettingEmailClickListener implements View.OnClickListener
{
    final SettingActivity activity;

    SettingEmailClickListener(SettingActivity settingactivity)
    {
        super();
        activity = settingactivity;
    }

    public void onClick(View view)
    {
        try {
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.a_contact_email))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
