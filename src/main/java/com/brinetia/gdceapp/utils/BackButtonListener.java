/*
 * Click listener that forwards every click on its view to the held ActivityController's
 * onBackPressed, so that view works as a back button.
 */
package com.brinetia.gdceapp.utils;

import android.view.View;

final class BackButtonListener
        implements View.OnClickListener {
    final ActivityController activity;

    BackButtonListener(ActivityController activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
