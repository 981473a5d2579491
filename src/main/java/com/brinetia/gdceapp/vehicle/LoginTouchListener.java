package com.brinetia.gdceapp.vehicle;

import android.view.MotionEvent;
import android.view.View;

/**
 * Flags that the next checked change of the switch comes from the user.
 */

final class LoginTouchListener implements View.OnTouchListener {
    final LoginActivity activity;
    LoginTouchListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only a real touch sets the flag. Returning false leaves the event to the switch, so it
        // still toggles.
        LoginActivity.languageChanged = true;
        return false;
    }
}
