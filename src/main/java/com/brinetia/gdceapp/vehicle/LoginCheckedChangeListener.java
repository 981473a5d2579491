/*
 * Turns a user-touched change of the language switch into a locale change; the static
 * languageChanged flag, set by LoginTouchListener on touch, gates it and is cleared on each use.
 */
package com.brinetia.gdceapp.vehicle;

import android.widget.CompoundButton;

/**
 * Updates the locale setting when the user changes the switch.
 */

final class LoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;
    LoginCheckedChangeListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (LoginActivity.languageChanged) {
            LoginActivity.languageChanged = false;
            // Checked means setEnglish(false), unchecked means setEnglish(true); applyLocale
            // follows either way.
            if (checked) {
                activity.localeHelper.setEnglish(false);
                activity.applyLocale();
                return;
            }
            activity.localeHelper.setEnglish(true);
            activity.applyLocale();
        }
    }
}
