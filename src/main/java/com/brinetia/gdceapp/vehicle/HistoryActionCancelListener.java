/*
 * Undo tap: cancels the activity's countdown timer before it finishes, so its onFinish does not
 * run, then hides the undo bar.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class HistoryActionCancelListener implements View.OnClickListener {

    final ActivityHistoryAction activity;

    HistoryActionCancelListener(ActivityHistoryAction activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.countDownTimer.cancel();
        activity.undoLayout.setVisibility(View.GONE);
    }
}
