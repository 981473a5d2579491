/*
 * Back button on the UserInfo screen. It calls onBackPressed, matching the system back key.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class UserInfoBackClickListener implements View.OnClickListener {

    private final UserInfo info;

    UserInfoBackClickListener(UserInfo info) {
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        this.info.onBackPressed();
    }
}
