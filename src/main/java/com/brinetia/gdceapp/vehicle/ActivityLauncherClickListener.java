/*
 * Click handler that opens the activity class given at construction: it builds an explicit intent
 * from the search-list screen's application context and starts it through that screen, so one
 * listener type can launch any target screen.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.view.View;

final class ActivityLauncherClickListener implements android.view.View.OnClickListener {
    final ActivitySearchLists activity;
    final Class targetClass;

    ActivityLauncherClickListener(ActivitySearchLists activitysearchlists, Class class1) {
        activity = activitysearchlists;
        targetClass = class1;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), targetClass);
        activity.startActivity(intent);
    }
}
