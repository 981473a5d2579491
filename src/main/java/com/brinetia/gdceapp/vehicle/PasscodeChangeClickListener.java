/*
 * Opens the passcode screen in change mode when the passcode switch is on; with the switch off, a
 * click does nothing.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.view.View;

class PasscodeChangeClickListener implements View.OnClickListener
{
    final SettingActivity activity;

    PasscodeChangeClickListener(SettingActivity settingactivity)
    {
        super();
        activity = settingactivity;
    }

    public void onClick(View view)
    {
        // The switch state is read at click time, so a change can only start while a passcode is
        // enabled.
        if(activity.pinToggle.isChecked())
        {
            Intent intent = new Intent(activity.getApplication(), SetPassCodeActivity.class);
            // Value 2 makes SetPassCodeActivity's listener call changePin instead of savePin.
            intent.putExtra("value", 2);
            activity.startActivity(intent);
        }
    }
}
