/*
 * Exercises PIN protection. It covers setting, changing and clearing the PIN from SettingActivity,
 * the three-miss limit on the keypad screen, forgot-PIN logout, and the unlock dialog that guards
 * the search-lists card on ActivityMain. PinStorage is static state shared by the app and the
 * tests, seeded with "1234" by calling getInstance and then savePin. Screens opened from settings
 * must finish, and their result is handed back through returnResult before the toggle is checked.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.PinStorage;
import com.brinetia.gdceapp.utils.SessionManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowDialog;

public class AccountPinTest extends AccountTestCase {

    @Test
    public void pinIsSetChangedAndTurnedOffOnTheKeypad() throws Exception {
        signIn("dara");
        SettingActivity settings = openSettings();
        SwitchCompat toggle = settings.findViewById(R.id.toggle_pin);
        // With no PIN stored, the toggle starts off.
        assertFalse(toggle.isChecked());

        tap(settings, R.id.enable_pin);
        Activity set = nextActivity(settings);
        type(set, R.id.edt_new_pin, "1234");
        type(set, R.id.edt_confirm_pin, "1234");
        tap(set, R.id.btnApply);
        // Applying a matching pair finishes the set screen; once its result is delivered, the
        // toggle turns on.
        returnResult(settings, set);
        assertTrue(toggle.isChecked());
        assertTrue(PinStorage.isPinSet());

        tap(settings, R.id.change_pin);
        Activity change = nextActivity(settings);
        // A wrong current PIN shows a dialog compared as literal text. After retrying with 1234
        // the change screen finishes and the stored PIN becomes 5678.
        type(change, R.id.edt_cur_pin, "9999");
        type(change, R.id.edt_new_pin, "5678");
        type(change, R.id.edt_confirm_pin, "5678");
        tap(change, R.id.btnApply);
        assertEquals("\u1794\u17b7\u178f\n\u1794\u1789\u17d2\u1785\u17bc\u179b\u1780\u17bc\u178a PIN \u1794\u1785\u17d2\u1785\u17bb\u1794\u17d2\u1794\u1793\u17d2\u1793\u1798\u17b7\u1793\u178f\u17d2\u179a\u17b9\u1798\u178f\u17d2\u179a\u17bc\u179c!!!\n",
                dialogText());
        tapInDialog(R.id.btnClose);
        type(change, R.id.edt_cur_pin, "1234");
        tap(change, R.id.btnApply);
        assertTrue(change.isFinishing());
        assertEquals("5678", PinStorage.getPin());

        // The toggle asks for the PIN on the keypad before it turns off
        tap(settings, R.id.toggle_pin);
        // The keypad opens with a dialog over it, which is closed before any digits are pressed.
        Activity keypad = nextActivity(settings);
        tapInDialog(R.id.btnClose);
        pressPin(keypad.getWindow(), "5678");
        returnResult(settings, keypad);
        assertFalse(toggle.isChecked());
        // The right PIN removes the stored PIN entirely, so getPin returns null.
        assertNull(PinStorage.getPin());
    }

    @Test
    public void threeWrongPinsEndTheAttemptAndForgotPinLogsOut() throws Exception {
        signIn("dara");
        // Seeding the PIN before settings opens makes the toggle start checked.
        PinStorage.getInstance(RuntimeEnvironment.getApplication());
        PinStorage.savePin("1234");
        SettingActivity settings = openSettings();
        SwitchCompat toggle = settings.findViewById(R.id.toggle_pin);
        assertTrue(toggle.isChecked());

        tap(settings, R.id.enable_pin);
        Activity keypad = nextActivity(settings);
        tapInDialog(R.id.btnClose);
        // Each miss shows pin_not_correct. After the dialog closes, the test waits for enteredPin
        // to empty so the next four digits start a fresh entry.
        for (int attempt = 1; attempt <= 3; attempt++) {
            pressPin(keypad.getWindow(), "4321");
            assertTrue(dialogText().contains(keypad.getString(R.string.pin_not_correct)));
            tapInDialog(R.id.btnClose);
            waitUntil("the keypad to clear", () -> ((PasscodeActivity) keypad).enteredPin.isEmpty());
        }
        // The third miss finishes the keypad, but the toggle stays on and the PIN stays 1234.
        assertTrue(keypad.isFinishing());
        returnResult(settings, keypad);
        assertTrue(toggle.isChecked());
        assertEquals("1234", PinStorage.getPin());

        tap(settings, R.id.forgot_pin);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class, nextActivity(settings).getClass());
        assertFalse(SessionManager.isLoggedIn());
        assertNull(PinStorage.getPin());
    }

    @Test
    public void unlockDialogOpensSearchListsOnTheRightPinOrAFingerprint() throws Exception {
        ActivityMain main = mainWithPin();
        // The right PIN in the unlock dialog starts ActivitySearchLists from the main screen.
        pressPin(openUnlock(main).getWindow(), "1234");
        assertEquals(ActivitySearchLists.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A device with a secure lock screen and an enrolled finger offers the sensor
        shadowOf(main.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        // With a secure keyguard and an enrolled finger, the fingerprint button opens a prompt
        // holding tv_cancel. A successful read, delivered by idling the main looper, dismisses the
        // unlock dialog and starts search lists.
        ShadowFingerprintManager sensor = Shadow.extract(main.getSystemService(FingerprintManager.class));
        sensor.setHasEnrolledFingerprints(true);
        LoginRequiredDialog unlock = openUnlock(main);
        unlock.findViewById(R.id.btn_finger_print).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(unlock.isShowing());
        assertEquals(ActivitySearchLists.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unlockDialogGivesUpAfterThreeWrongPinsOrOnClose() throws Exception {
        ActivityMain main = mainWithPin();
        LoginRequiredDialog unlock = openUnlock(main);
        for (int attempt = 1; attempt <= 3; attempt++) {
            pressPin(unlock.getWindow(), "4321");
            assertTrue(dialogText().contains(main.getString(R.string.pin_not_correct)));
            tapInDialog(R.id.btnClose);
            waitUntil("the keypad to clear", () -> unlock.pinDigits.isEmpty());
            // The dialog stays showing after misses one and two and is dismissed after the third.
            assertEquals(attempt < 3, unlock.isShowing());
        }
        LoginRequiredDialog closed = openUnlock(main);
        closed.findViewById(R.id.btn_close).performClick();
        assertFalse(closed.isShowing());
        // A null here shows that neither the three misses nor the close button started an
        // activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private ActivityMain mainWithPin() throws Exception {
        // The main screen is built first and the PIN is seeded afterwards, before the search-lists
        // card is tapped.
        ActivityMain main = mainScreen();
        PinStorage.getInstance(RuntimeEnvironment.getApplication());
        PinStorage.savePin("1234");
        return main;
    }

    /** Taps the search lists card, which asks for the PIN; the notice shown under the keypad is closed. */
    private static LoginRequiredDialog openUnlock(ActivityMain main) {
        tap(main, R.id.cv_search_lists);
        LoginRequiredDialog unlock = (LoginRequiredDialog) ShadowDialog.getLatestDialog();
        // Only the inner alertDialog is dismissed; the unlock dialog itself stays showing for PIN
        // entry.
        unlock.alertDialog.dismiss();
        return unlock;
    }

    private static SettingActivity openSettings() {
        return (SettingActivity) start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    /** Hands the finished screen's result back to the settings, as Android does. */
    private static void returnResult(SettingActivity settings, Activity finished) {
        assertTrue(finished.isFinishing());
        // The finished screen's own intent stands as the request, and its result code and result
        // intent come from its shadow.
        shadowOf(settings).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
