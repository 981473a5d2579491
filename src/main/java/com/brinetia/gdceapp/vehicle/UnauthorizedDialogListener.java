/*
 * Button handler of the dialog that UserInfoResponseHandler shows for a 401 error; it dismisses
 * the dialog, clears the local and stored login state, logs out through SessionManager and
 * finishes ActivityMain.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.utils.SessionManager;

final class UnauthorizedDialogListener implements View.OnClickListener {
    final UserInfoResponseHandler parent;

    UnauthorizedDialogListener(UserInfoResponseHandler activity) {
        this.parent = activity;
    }

    @Override
    public final void onClick(View view) {
        // sessionDialog was assigned the dialog in onError before this listener could fire.
        parent.activity.sessionDialog.dismiss();
        parent.activity.localSettings.setLoggedIn(false);
        parent.activity.saveLogin("0");
        // The return value of getInstance is unused; SessionManager.logout is static.
        SessionManager.getInstance(parent.activity.getApplicationContext());
        SessionManager.logout();
        parent.activity.finish();
    }
}
