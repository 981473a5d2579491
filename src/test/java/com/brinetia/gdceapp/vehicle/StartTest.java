/*
 * Checks where the splash screen leads at start. With no stored login it goes to login, after
 * signIn it goes to the main screen, and when the server's android version is raised it goes to
 * the update screen, whose button opens the store listing.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestCase {

    @Test
    public void startWithoutStoredLoginEndsOnLogin() {
        // setup takes the splash through create, start and resume; nextActivity then reads the
        // screen it started.
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(LoginActivity.class, nextActivity(splash).getClass());
    }

    @Test
    public void startWithStoredLoginEndsOnMainScreen() throws Exception {
        signIn("dara");
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(ActivityMain.class, nextActivity(splash).getClass());
    }

    @Test
    public void newerServerVersionOpensUpdateScreen() throws Exception {
        // Raising the server's android version to 2 makes the splash open the update screen
        // instead.
        server.data().getJSONObject("version").put("android", 2);
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Activity update = nextActivity(splash);
        assertEquals(UpdateApppActivity.class, update.getClass());
        update.findViewById(R.id.btnUpdate).performClick();
        // The update button opens a market URI for the app's own package id.
        assertEquals("market://details?id=com.brinetia.gdceapp", shadowOf(update).getNextStartedActivity().getDataString());
    }
}
