package com.brinetia.gdceapp.utils;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

public final class KeyboardFocusListener implements View.OnFocusChangeListener {

    Handler handler;
    boolean scrollPending;
    int viewBottom;

    private View focusedView;
    private ScrollWatcherThread watcher;
    private ViewGroup scrollContainer;
    private int[] location;

    final int getViewBottom() {
        this.scrollContainer.getLocationOnScreen(this.location);
        return this.location[1] + this.scrollContainer.getHeight();
    }

    public final void stopWatcher() {
        this.watcher.requestStop();
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        this.focusedView = view;
        if (!this.scrollPending) {
            this.viewBottom = getViewBottom();
            ScrollWatcherThread watcherThread = this.watcher;
            synchronized (watcherThread) {
                watcherThread.notify();
            }
            this.scrollPending = true;
        }
    }
}
