/*
 * Starts passcode setup from the settings screen: with no stored PIN it opens the set-up screen,
 * and with one it opens the entry screen. The result comes back to the settings screen.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.brinetia.gdceapp.adapter.PinStorage;

class PasscodeSetupButtonListener implements View.OnClickListener
{
    final SettingActivity activity;

    PasscodeSetupButtonListener(SettingActivity settingactivity)
    {
        super();
        activity = settingactivity;
    }

    public void onClick(View view)
    {
        PinStorage.getInstance(activity.getApplicationContext());
        Intent intent;
        // TextUtils.isEmpty is true for both null and "", so a PIN that was never saved and a
        // cleared one both lead to set-up.
        if(TextUtils.isEmpty(PinStorage.getPin()))
        {
            intent = new Intent(activity.getApplication(), SetPassCodeActivity.class);
            // Value 1 makes SetPassCodeActivity's listener call savePin.
            intent.putExtra("value", 1);
            activity.pinToggle.setChecked(false);
        } else
        {
            // The switch is unchecked before launching on either path, so it stays off unless the
            // result turns it back on.
            activity.pinToggle.setChecked(false);
            intent = new Intent(activity.getApplication(), PasscodeActivity.class);
            intent.putExtra("value", 3);
        }
        // Request code 0 sends the outcome to SettingActivity's onActivityResult.
        activity.startActivityForResult(intent, 0);
    }
}
