/*
 * Deferred launch of a screen from ActivityMain: when run, it opens targetClass through
 * AppUtils.startActivityWithMap with null as the map argument.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.utils.AppUtils;

final class MainStartActivityRunnable implements Runnable {
    final ActivityMain activity;
    final Class targetClass;

    MainStartActivityRunnable(ActivityMain activity, Class targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().startActivityWithMap(activity.activityContext, targetClass, null);
    }
}
