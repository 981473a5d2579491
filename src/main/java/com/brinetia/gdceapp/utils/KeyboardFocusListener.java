/*
 * Records the container's bottom edge on screen when a view gains focus, then wakes the
 * ScrollWatcherThread. The watcher polls that edge and posts message 0 to the handler. The
 * scrollPending flag and viewBottom are shared with the watcher thread without locking. The flag
 * stops later focus changes from re-recording the edge until the watcher clears it. stopWatcher
 * ends the thread.
 */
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
    private int[] location = new int[2];

    /**
     * Watches the container's bottom edge from its own thread; once the edge settles after a view
     * gains focus, handler gets message 0.
     */
    public KeyboardFocusListener(ViewGroup scrollContainer, Handler handler) {
        this.scrollContainer = scrollContainer;
        this.handler = handler;
        this.watcher = new ScrollWatcherThread();
        this.watcher.owner = this;
        this.watcher.start();
    }

    /**
     * Screen y of the container's bottom, found as its top from getLocationOnScreen plus its
     * height; for example, a top of 100 and a height of 800 give 900.
     */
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
            synchronized (this.watcher) {
                this.watcher.notify();
            }
            this.scrollPending = true;
        }
    }
}
