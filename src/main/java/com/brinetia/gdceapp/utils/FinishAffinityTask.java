/*
 * TimerTask that, when its timer fires, calls finishAffinity on the stored Activity. This closes
 * that Activity and the ones below it in its task that share its affinity.
 */
package com.brinetia.gdceapp.utils;

import android.app.Activity;

import java.util.TimerTask;

final class FinishAffinityTask extends TimerTask {
    final MyApplication application;
    final Activity activity;

    FinishAffinityTask(MyApplication myApplication, Activity activity) {
        this.application = myApplication;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finishAffinity();
    }
}
