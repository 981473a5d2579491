package com.brinetia.gdceapp.vehicle;

import android.view.View;

/**
 * Logout row. It opens the logout confirmation dialog.
 */
final class UserInfoLogoutClickListener implements View.OnClickListener {

    private final UserInfo info;

    UserInfoLogoutClickListener(UserInfo info) {
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        UserInfo.showLogoutDialog(this.info);
    }
}
