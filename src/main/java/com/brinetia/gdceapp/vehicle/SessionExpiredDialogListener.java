/*
 * Button handler of the dialog that UserInfoResponseHandler shows when the user info reply has a
 * false status; it closes the dialog, clears the login state, logs out and finishes ActivityMain.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.utils.SessionManager;

final class SessionExpiredDialogListener implements View.OnClickListener {
    final UserInfoResponseHandler parent;

    SessionExpiredDialogListener(UserInfoResponseHandler activity) {
        this.parent = activity;
    }

    @Override
    public final void onClick(View view) {
        // sessionDialog holds the dialog that UserInfoResponseHandler set before showing it.
        parent.activity.sessionDialog.dismiss();
        parent.activity.localSettings.setLoggedIn(false);
        parent.activity.saveLogin("0");
        SessionManager.getInstance(parent.activity.getApplicationContext());
        SessionManager.logout();
        // finish runs last, after logout has cleared the session.
        parent.activity.finish();
    }
}
