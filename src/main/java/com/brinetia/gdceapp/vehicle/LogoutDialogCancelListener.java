/*
 * Cancel button of the UserInfo logout dialog. It only dismisses alertDialog and leaves the
 * session, the saved login and the PIN as they were.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class LogoutDialogCancelListener implements View.OnClickListener {

    private final UserInfo info;

    LogoutDialogCancelListener(UserInfo info) {
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        this.info.alertDialog.dismiss();
    }
}
