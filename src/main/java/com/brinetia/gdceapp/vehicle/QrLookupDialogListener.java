/*
 * Button handler of the dialog shown on a 401 QR lookup error: it closes the dialog, clears the
 * logged-in flag and stored login, logs out through SessionManager and finishes ActivityMain.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.utils.SessionManager;

final class QrLookupDialogListener implements View.OnClickListener {
    final QrLookupResponseHandler parent;

    QrLookupDialogListener(QrLookupResponseHandler activity) {
        this.parent = activity;
    }

    @Override
    public final void onClick(View view) {
        // sessionDialog holds the dialog assigned in QrLookupResponseHandler.onError.
        parent.activity.sessionDialog.dismiss();
        parent.activity.localSettings.setLoggedIn(false);
        parent.activity.saveLogin("0");
        SessionManager.getInstance(parent.activity.getApplicationContext());
        // The result of getInstance is ignored; logout is then called statically.
        SessionManager.logout();
        parent.activity.finish();
    }
}
