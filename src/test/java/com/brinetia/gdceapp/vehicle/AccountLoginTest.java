/*
 * Drives LoginActivity against the stub server using the AccountTestCase helpers. One test checks
 * that a good login opens the main screen and saves a session whose token the server maps back to
 * the user. Another checks the refusals: a toast for an empty or bad username, and a dialog for a
 * wrong password or unknown user. A third checks that the language switch writes LanguagePrefs and
 * swaps the button font between mef1.ttf and ubuntu.ttf.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

public class AccountLoginTest extends AccountTestCase {

    @Test
    public void loginSavesTheSessionAndOpensTheMainScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, "dara");
        type(login, R.id.password, "secret1");
        tap(login, R.id.btnLogin);
        assertEquals(ActivityMain.class, nextActivity(login).getClass());
        assertTrue(login.isFinishing());
        UserSession user = SessionManager.getUser();
        assertEquals("Dara Sok", user.getFullname());
        // The server data keeps a "tokens" object from each issued token to a username, so the
        // saved token must map back to "dara".
        assertEquals("dara", server.data().getJSONObject("tokens").getString(user.getToken()));
    }

    @Test
    public void emptyOrBadUsernameIsRefusedAndWrongCredentialsAreTold() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.please_input_username), ShadowToast.getTextOfLatestToast());
        // The capitalised username is refused with a toast whose text is compared as a literal.
        // The loading overlay must end up hidden.
        type(login, R.id.username, "Dara");
        type(login, R.id.password, "secret1");
        tap(login, R.id.btnLogin);
        assertEquals("\u1788\u17d2\u1798\u17c4\u17c7\u17a2\u17d2\u1793\u1780\u1794\u17d2\u179a\u17be\u1794\u17d2\u179a\u17b6\u179f\u17cb\u1798\u17b7\u1793\u178f\u17d2\u179a\u17b9\u1798\u178f\u17d2\u179a\u17bc\u179c!!!",
                ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.findViewById(R.id.layout_loading).getVisibility());

        String wrong = login.getString(R.string.wrong_username_or_password);
        // A wrong password for a known user and an unknown user both end in the same
        // wrong_username_or_password dialog.
        type(login, R.id.username, "dara");
        type(login, R.id.password, "secret2");
        tap(login, R.id.btnLogin);
        waitForDialog(wrong);
        tapInDialog(R.id.btnClose);
        // An unknown username gets a 401 from the login server
        type(login, R.id.username, "sokha");
        tap(login, R.id.btnLogin);
        waitForDialog(wrong);
        // getInstance is given a context before the static isLoggedIn is read.
        SessionManager.getInstance(login);
        assertFalse(SessionManager.isLoggedIn());
    }

    @Test
    public void languageSwitchIsStoredAndTheFontsFollowIt() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SwitchCompat language = login.findViewById(R.id.tgLang);
        Button loginButton = login.findViewById(R.id.btnLogin);
        // The switch starts checked, which pairs with mef1.ttf and isEnglish false; unchecked
        // pairs with ubuntu.ttf and isEnglish true.
        assertTrue(language.isChecked());
        assertEquals("mef1.ttf", font(loginButton.getTypeface()));

        touch(language);
        assertFalse(language.isChecked());
        assertTrue(new LanguagePrefs(login).isEnglish());
        assertEquals("ubuntu.ttf", font(loginButton.getTypeface()));

        touch(language);
        assertFalse(new LanguagePrefs(login).isEnglish());
        assertEquals("mef1.ttf", font(loginButton.getTypeface()));
    }

    /**
     * Sends a down/up pair at (5,5) 10 ms apart, so the switch toggles through its touch handling
     * rather than setChecked. It then calls waitUntil with an always-true condition, labelled as
     * letting the switch settle.
     */
    private static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        waitUntil("the switch to settle", () -> true);
    }

    /**
     * Reads the family name Robolectric records for the typeface and keeps what follows the last
     * '/'. For example, a path ending in /mef1.ttf gives "mef1.ttf"; a name with no '/' is
     * returned whole, since lastIndexOf gives -1.
     */
    private static String font(Typeface typeface) {
        String name = ((ShadowTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
