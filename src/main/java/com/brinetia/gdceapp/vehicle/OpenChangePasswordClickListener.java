/*
 * Click handler that carries its SettingActivity and navigates from it to the change-password
 * screen.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.view.View;

/**
 * Opens ChangePasswordActivity with no extras and without waiting for a result.
 */
class OpenChangePasswordClickListener implements View.OnClickListener
{
    final SettingActivity activity;

    OpenChangePasswordClickListener(SettingActivity settingactivity)
    {
        super();
        activity = settingactivity;
    }

    public void onClick(View view)
    {
        // The Application only serves as the intent's context; starting from the activity keeps
        // the screen in its task, so no new-task flag is needed.
        Intent intent = new Intent(activity.getApplication(), ChangePasswordActivity.class);
        activity.startActivity(intent);
    }
}
