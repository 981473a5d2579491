/*
 * Ticks once per second, drawing progress from the activity's undoState and showing the seconds
 * left in timeText. Only a cancel before the end stops the cached-entry removal.
 */
package com.brinetia.gdceapp.vehicle;

import android.os.CountDownTimer;
import android.view.View;

import com.brinetia.gdceapp.utils.ReceiptHelper;

/**
 * Undo countdown for a history action. When it runs out, the cached entry at position is removed
 * and the history reloads.
 */
final class HistoryActionCountdownTimer extends CountDownTimer {

    final ActivityHistoryAction activity;

    final int position;

    HistoryActionCountdownTimer(ActivityHistoryAction activity, long millisInFuture, int position) {
        super(millisInFuture, 1000);

        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onFinish() {
        // A last progress update uses the undoState reached by the final tick; then the bar is
        // hidden before the entry is removed.
        activity.updateProgress(activity.undoState, activity.timeoutSeconds);
        activity.undoLayout.setVisibility(View.GONE);

        ReceiptHelper.getInstance().removeCachedEntry(activity.context, position);

        activity.loadHistory();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Progress is drawn with the current undoState before it is incremented, so each tick
        // shows the value the previous tick left.
        activity.updateProgress(activity.undoState, activity.timeoutSeconds);
        activity.undoState++;

        // Whole seconds left, wrapped at 60: 4500 ms gives 4, and 65000 ms would give 65 % 60 = 5.
        int seconds = (int) (millisUntilFinished / 1000) % 60;
        activity.timeText.setText(String.valueOf(seconds));
    }
}
