/*
 * Logs the user out when the confirmation is accepted: clears the logged-in flag and the saved
 * login, ends the session, deletes the stored PIN, then closes the settings screen.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.DialogInterface;

import com.brinetia.gdceapp.adapter.PinStorage;
import com.brinetia.gdceapp.utils.SessionManager;

class LogoutConfirmListener implements DialogInterface.OnClickListener
{
    final SettingActivity activity;

    LogoutConfirmListener(SettingActivity settingactivity)
    {
        super();
        activity = settingactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // A new LanguagePrefs is built and kept on the activity, so its editor field is bound to
        // the Login file here.
        activity.pinHelper = new LanguagePrefs(activity.getApplicationContext());
        activity.pinHelper.setLoggedIn(false);
        activity.saveLogin("0");
        // getInstance is called with the app context before each static call below; keep that
        // pairing and order if this sequence changes.
        SessionManager.getInstance(activity.getApplicationContext());
        SessionManager.logout();
        PinStorage.getInstance(activity.getApplicationContext());
        PinStorage.clearPin();
        // The screen is finished only after every cleared value has been written.
        activity.finish();
    }
}
