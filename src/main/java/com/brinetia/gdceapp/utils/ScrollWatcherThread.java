/*
 * Background loop owned by KeyboardFocusListener that sleeps until notified. It then waits for the
 * container's bottom edge to drop below the recorded value and come back to it. After that it
 * clears the owner's scrollPending flag and sends message 0 to the owner's handler. requestStop
 * sets running to false and notifies under the same monitor, so a waiting loop wakes, sees the
 * flag and skips the message.
 */
package com.brinetia.gdceapp.utils;

import java.util.concurrent.atomic.AtomicBoolean;

final class ScrollWatcherThread extends Thread {
    KeyboardFocusListener owner;

    private AtomicBoolean running = new AtomicBoolean(true);


    public final void requestStop() {
        synchronized (this) {
            running.set(false);
            notify();
        }
    }

    @Override
    public final void run() {

        while (running.get()) {
            int i;
            synchronized (this) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Busy-polls with no delay until the edge differs from the value recorded at focus
            // time.
            while ((i = owner.getViewBottom()) == owner.viewBottom)
                if (!running.get()) {
                    break;
                }
            if (!running.get()) {
                continue;
            }
            // Example: recorded 1800, then the edge reads 1900, so polling goes on; once it reads
            // 1200, this loop ends.
            while ((i >= owner.viewBottom) && (running.get())) {
                i = owner.getViewBottom();
            }
            // Then it checks every 500 ms until the edge is back to exactly 1800; any other
            // settled value keeps this loop running.
            while ((i != owner.viewBottom) && (running.get())) {
                synchronized (this) {
                    try {
                        wait(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                i = owner.getViewBottom();
            }
            if (!running.get()) {
                continue;
            }
            if ((owner.scrollPending) && (running.get())) {
                owner.scrollPending = false;
            }
            if (!running.get()) {
                continue;
            }
            // Reached only after the full drop-and-return sequence, and only while running is
            // still true.
            owner.handler.obtainMessage(0).sendToTarget();
        }
    }
}
