/*
 * Click handler that opens the screen given as targetClass, using an explicit intent built on the
 * application context and started from ActivityMain.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.view.View;

final class OpenActivityClickListener implements View.OnClickListener {
    final ActivityMain activity;
    final Class targetClass;

    OpenActivityClickListener(ActivityMain activity, Class targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), targetClass));
    }
}
