/*
 * Covers the password reset and change flows against the stub server. The reset path runs
 * LoginActivity to ForgetPassword to EnterOTPActivity, reading the one-time code from the stub's
 * user record. It then shows that the old password fails and the new one logs in. A second test
 * checks refusals for a wrong date of birth, mismatched new passwords and a wrong code, and
 * confirms the password is left unchanged. A third checks that the settings change-password screen
 * requires the current password. Assertions read the same user JSON the server updates in place.
 */
package com.brinetia.gdceapp.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.brinetia.gdceapp.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountPasswordTest extends AccountTestCase {

    @Test
    public void forgottenPasswordIsResetWithTheTextedCodeAndTheNextLoginNeedsIt() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.txt_forget_password);
        ForgetPassword forget = (ForgetPassword) nextActivity(login);
        type(forget, R.id.edt_phone_no, "012345678");
        // The date is typed as eight bare digits, while the next test hands EnterOTPActivity
        // "12/10/1990" directly as an extra.
        type(forget, R.id.edt_date_of_birth, "12101990");
        tap(forget, R.id.btnSubmit);
        EnterOTPActivity otp = (EnterOTPActivity) nextActivity(forget);
        // userByName returns the live record, so the otp_code stored on submit can be read here.
        // The later password check also sees the reset.
        JSONObject dara = server.userByName("dara");
        String code = dara.getString("otp_code");

        type(otp, R.id.edt_verify_code, code);
        type(otp, R.id.edt_new_pass, "fresh22");
        type(otp, R.id.edt_confirm_pass, "fresh22");
        tap(otp, R.id.btnReset);
        waitForDialog(otp.getString(R.string.success_reset));
        assertEquals("fresh22", dara.getString("password"));
        tapInDialog(R.id.btnClose);
        // Closing the success dialog leads back to a fresh LoginActivity.
        LoginActivity again = (LoginActivity) nextActivity(otp);

        type(again, R.id.username, "dara");
        // The old password secret1 must now be refused.
        type(again, R.id.password, "secret1");
        tap(again, R.id.btnLogin);
        waitForDialog(again.getString(R.string.wrong_username_or_password));
        tapInDialog(R.id.btnClose);
        type(again, R.id.password, "fresh22");
        tap(again, R.id.btnLogin);
        assertEquals(ActivityMain.class, nextActivity(again).getClass());
    }

    @Test
    public void wrongPhoneOrCodeAndMismatchedPasswordsAreRefused() throws Exception {
        ForgetPassword forget = Robolectric.buildActivity(ForgetPassword.class).setup().get();
        type(forget, R.id.edt_phone_no, "012345678");
        // 13101990 is not dara's date of birth, so no code screen opens and the wrong_phone_or_dob
        // dialog shows instead.
        type(forget, R.id.edt_date_of_birth, "13101990");
        tap(forget, R.id.btnSubmit);
        waitForDialog(forget.getString(R.string.wrong_phone_or_dob));

        JSONObject dara = server.userByName("dara");
        // Putting a known code on the record lets the code screen be opened directly with the
        // phone and date extras, without the ForgetPassword request.
        dara.put("otp_code", "482913");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterOTPActivity.class)
                .putExtra("phone_number", "012345678").putExtra("date_of_birth", "12/10/1990");
        EnterOTPActivity otp = (EnterOTPActivity) start(intent);
        type(otp, R.id.edt_verify_code, "482913");
        type(otp, R.id.edt_new_pass, "fresh22");
        type(otp, R.id.edt_confirm_pass, "fresh23");
        tap(otp, R.id.btnReset);
        // The mismatch is caught with a toast. The wrong code 111111 with matching passwords then
        // gets the wrong_otp dialog, and the password stays secret1.
        assertEquals(otp.getString(R.string.password_not_match), ShadowToast.getTextOfLatestToast());
        type(otp, R.id.edt_verify_code, "111111");
        type(otp, R.id.edt_confirm_pass, "fresh22");
        tap(otp, R.id.btnReset);
        waitForDialog(otp.getString(R.string.wrong_otp));
        assertEquals("secret1", dara.getString("password"));
    }

    @Test
    public void settingsChangePasswordNeedsTheCurrentOne() throws Exception {
        signIn("dara");
        Activity settings = start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        tap(settings, R.id.change_password);
        ChangePasswordActivity change = (ChangePasswordActivity) nextActivity(settings);
        // secret9 is not dara's current password, which is secret1.
        type(change, R.id.edt_current_password, "secret9");
        type(change, R.id.edt_new_pass, "fresh22");
        type(change, R.id.edt_confirm_pass, "fresh22");
        tap(change, R.id.btnSubmit);
        waitForDialog(change.getString(R.string.current_password_not_match));
        tapInDialog(R.id.btnClose);

        type(change, R.id.edt_current_password, "secret1");
        tap(change, R.id.btnSubmit);
        waitForDialog(change.getString(R.string.change_password_completed));
        assertEquals("fresh22", server.userByName("dara").getString("password"));
        tapInDialog(R.id.btnClose);
        // After success, closing the dialog finishes the change screen.
        assertTrue(change.isFinishing());
    }
}
