package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.brinetia.gdceapp.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestCase {

    @Test
    public void startWithoutStoredLoginEndsOnLogin() {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(LoginActivity.class, nextActivity(splash).getClass());
    }

    @Test
    public void newerServerVersionOpensUpdateScreen() throws Exception {
        server.data().getJSONObject("version").put("android", 2);
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(UpdateApppActivity.class, nextActivity(splash).getClass());
    }
}
