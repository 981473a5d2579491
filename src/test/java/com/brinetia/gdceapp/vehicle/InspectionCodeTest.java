/*
 * Checks the inspection code screen. Opening it makes the test server issue a code for the
 * signed-in user, shown with a seconds countdown while refresh is disabled. Once the code's
 * lifetime has passed, the screen shows dashes and enables refresh, which issues a second code.
 * issued is the server's live array, so its length counts the codes issued so far.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brinetia.gdceapp.AppTestCase;
import com.brinetia.gdceapp.R;

import org.json.JSONArray;
import org.junit.Test;

import java.time.Duration;

public class InspectionCodeTest extends AppTestCase {

    @Test
    public void codeCountsDownAndOnlyThenCanBeRenewed() throws Exception {
        Activity main = mainScreen();
        main.findViewById(R.id.cv_generate_otp).performClick();
        ActivityGenerateCode screen = (ActivityGenerateCode) nextActivity(main);
        JSONArray issued = server.data().getJSONObject("inspection").getJSONArray("otp_codes");

        // The wait needs both the issued code and the first countdown text.
        waitUntil("a code", () -> issued.length() == 1 && screen.timerText.getText().length() > 0);
        assertEquals("dara", issued.getJSONObject(0).getString("username"));
        assertEquals(issued.getJSONObject(0).getString("code"), screen.codeText.getText().toString());
        assertTrue(screen.timerText.getText().toString().matches("\\d+s"));
        assertFalse(screen.refreshButton.isEnabled());

        // The looper clock is advanced one second past the server's code lifetime; for example, a
        // 60-second lifetime idles for 61 seconds, which ends the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(server.data().getJSONObject("inspection")
                .getInt("otp_lifetime_seconds") + 1));
        assertEquals("------", screen.codeText.getText().toString());
        assertTrue(screen.refreshButton.isEnabled());

        screen.refreshButton.performClick();
        // The new code is the array's second entry, and refresh is disabled again while it counts
        // down.
        waitUntil("a new code", () -> issued.length() == 2 && !screen.codeText.getText().toString().equals("------"));
        assertEquals(issued.getJSONObject(1).getString("code"), screen.codeText.getText().toString());
        assertFalse(screen.refreshButton.isEnabled());
    }
}
