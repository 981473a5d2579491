/*
 * Runnable that calls checkVersion on the SplashScreen, so the version check can be scheduled like
 * any other task.
 */
package com.brinetia.gdceapp.vehicle;

final class SplashScreenStarter implements Runnable {

    private final SplashScreen screen;

    SplashScreenStarter(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.checkVersion();
    }
}
