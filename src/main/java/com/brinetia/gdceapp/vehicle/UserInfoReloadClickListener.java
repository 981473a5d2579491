package com.brinetia.gdceapp.vehicle;

import android.view.View;

/**
 * Reload button. The refresh is left to UserInfo.reloadInfo.
 */
final class UserInfoReloadClickListener implements View.OnClickListener {

    private final UserInfo info;

    UserInfoReloadClickListener(UserInfo info) {
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        this.info.reloadInfo();
    }
}
