/*
 * Closes the logout confirmation dialog without logging out, when the user picks its cancel
 * button.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener
{
    final SettingActivity activity;

    LogoutCancelListener(SettingActivity settingactivity)
    {
        super();
        activity = settingactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Only the dialog passed in is dismissed; the settings screen and the session are left as
        // they were.
        dialoginterface.dismiss();
    }
}
