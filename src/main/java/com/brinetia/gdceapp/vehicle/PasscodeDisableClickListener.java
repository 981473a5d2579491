/*
 * Turns the passcode off through the settings screen, but only while the passcode switch is on.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

class PasscodeDisableClickListener implements View.OnClickListener
{
    final SettingActivity activity;

    PasscodeDisableClickListener(SettingActivity settingactivity)
    {
        super();
        activity = settingactivity;
    }

    public void onClick(View view)
    {
        // With the switch off there is nothing to disable, so the click is ignored.
        if(activity.pinToggle.isChecked())
            SettingActivity.disablePasscode(activity);
    }
}
