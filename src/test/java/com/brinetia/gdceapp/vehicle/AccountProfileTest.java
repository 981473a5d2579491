/*
 * Drives the account screens with Robolectric against the test server. The profile screen is
 * checked for the signed-in user's fields and for a logout that clears both the session and the
 * stored PIN. The main screen is checked for ending the session once the server no longer accepts
 * its token. The contact screen is checked for the intent each row starts. Each test starts a
 * screen, taps views through helpers that then idle the main looper, and reads the next started
 * activity or the shown dialogs.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.PinStorage;
import com.brinetia.gdceapp.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AccountProfileTest extends AccountTestCase {

    @Test
    public void profileShowsTheStoredUserAndLogoutClearsSessionAndPin() throws Exception {
        signIn("dara");
        // PinStorage is given the application context before the static savePin call, so a PIN
        // exists for the logout to clear; the last assertion checks that it reads back as null.
        PinStorage.getInstance(RuntimeEnvironment.getApplication());
        PinStorage.savePin("1234");
        UserInfo profile = Robolectric.buildActivity(UserInfo.class).setup().get();
        String shown = texts(profile.findViewById(android.R.id.content));
        // Appending a newline means a value must end a line in the collected text. For example,
        // "dara" only matches a line that is exactly "dara", not the start of the e-mail line.
        for (String field : new String[]{"Dara Sok", "9001", "dara", "KHPNH,KHSHV", "dara@customs.example", "012345678"}) {
            assertTrue(shown, shown.contains(field + "\n"));
        }

        tap(profile, R.id.layout_logout);
        tapInDialog(R.id.btnLogout);
        assertEquals(LoginActivity.class, nextActivity(profile).getClass());
        assertTrue(profile.isFinishing());
        assertFalse(SessionManager.isLoggedIn());
        assertNull(PinStorage.getPin());
    }

    @Test
    public void mainScreenWithATokenTheServerNoLongerKnowsEndsTheSession() throws Exception {
        String token = signIn("dara");
        // Removing the token from the server's token table leaves the app signed in locally while
        // the server no longer accepts that token.
        server.data().getJSONObject("tokens").remove(token);
        ActivityMain main = mainScreen();
        String expired = "\u179a\u1799\u17c8\u1796\u17c1\u179b\u1794\u17d2\u179a\u17c1\u17b8\u1794\u17d2\u179a\u17b6\u179f\u17cb\u1794\u17b6\u1793\u1795\u17bb\u178f\u1780\u17c6\u178e\u178f\u17cb";
        // The expiry dialog is searched for by its text among all shown dialogs rather than taken
        // as the latest one.
        waitUntil("the session expiry dialog", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(expired)));
        // The same filter finds the dialog again so that its close button is the one clicked; the
        // assertions then expect the login screen and a signed-out state.
        ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(expired))
                .findFirst().get().findViewById(R.id.btnClose).performClick();
        assertEquals(LoginActivity.class, nextActivity(main).getClass());
        assertFalse(SessionManager.isLoggedIn());
    }

    @Test
    public void contactRowsOpenDialerMailWebsiteMapAndFacebook() {
        Activity contact = start(new Intent(RuntimeEnvironment.getApplication(), ContactUsActivity.class));
        // rows and opened are parallel arrays: the row at index i must start an intent whose data
        // is the string at the same index, so reordering one requires reordering the other.
        int[] rows = {R.id.gdce_phone, R.id.contact_phone, R.id.gdce_email, R.id.gdce_website, R.id.contact_addr, R.id.gdce_facebook};
        String[] opened = {"tel:+85500000001", "tel:+85500000002", "mailto:info@agency.example", "http://www.agency.example",
                "geo:0,0?q=Example%20Agency%2C%20Phnom%20Penh%2C%20Cambodia", "https://www.facebook.com/000000000000001"};
        for (int i = 0; i < rows.length; i++) {
            tap(contact, rows[i]);
            // getNextStartedActivity consumes the intent it returns, so each pass of the loop
            // reads only the intent that its own tap started.
            assertEquals(opened[i], shadowOf(contact).getNextStartedActivity().getDataString());
        }
    }
}
