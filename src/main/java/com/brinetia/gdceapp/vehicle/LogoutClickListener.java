/*
 * Carries out the confirmed logout from the UserInfo dialog. It clears the logged-in flag and the
 * saved login, closes the dialog, logs out through SessionManager, clears the stored PIN and
 * finally finishes the screen.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.adapter.PinStorage;
import com.brinetia.gdceapp.utils.SessionManager;

final class LogoutClickListener implements View.OnClickListener {

    private final UserInfo info;

    LogoutClickListener(UserInfo info) {
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        this.info.userSessionHelper.setLoggedIn(false);
        this.info.saveLogin("0");
        this.info.alertDialog.dismiss();

        UserInfo.preferences.getString("login", "");
        SessionManager.getInstance(this.info.getApplicationContext());
        SessionManager.logout();

        PinStorage.getInstance(this.info.getApplicationContext());
        PinStorage.clearPin();

        // Finishing comes last, so the screen closes only after the session and the PIN have been
        // cleared.
        this.info.finish();
    }
}
