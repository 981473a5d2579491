package com.brinetia.gdceapp.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Set on a form's root view: a tap outside the fields hides the soft keyboard.
 */
final class AppUtilsClickListener implements View.OnClickListener {
    final AppUtils appUtils;

    AppUtilsClickListener(AppUtils appUtils) {
        this.appUtils = appUtils;
    }

    @Override
    public final void onClick(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
