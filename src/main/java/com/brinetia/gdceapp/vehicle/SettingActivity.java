/*
 * Shows the settings screen, where contact rows, PIN options and a password-change entry each get
 * their own listener holding the activity. The PIN toggle starts from whether PinStorage holds a
 * non-empty PIN. It is updated again from the "key" returned by a screen started with request code
 * 0. saveLogin stores a login string in its own prefs file, apart from the PIN.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.PinStorage;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.DialogHelper;

public class SettingActivity extends ActivityController {
	/**
	 * Static, and reassigned on every saveLogin call.
	 */
	private static SharedPreferences loginPrefs;
	private static SharedPreferences.Editor loginEditor;
	LanguagePrefs pinHelper;
	private LinearLayout phoneLayout, emailLayout,forgotPinLayout,changePinLayout,
			enablePinLayout,changePasswordLayout;
    SwitchCompat pinToggle;

    // Asks the user to confirm before the PIN is removed
    static void disablePasscode(SettingActivity activity) {
        // OK goes to LogoutConfirmListener and Cancel to LogoutCancelListener, both holding the
        // activity. This method changes nothing itself; the outcome depends on which listener
        // runs.
        DialogHelper.showDialog(activity, "",
                "\u1785\u17b6\u1780\u1785\u17c1\u1789\u178a\u17be\u1798\u17d2\u1794\u17b8\u179b\u17bb\u1794\u1780\u17bc\u178a PIN",
                activity.getString(R.string.ok), activity.getString(R.string.cancel), new LogoutConfirmListener(activity),
                new LogoutCancelListener(activity));
    }

	public final void saveLogin(String userLogin) {
		loginPrefs = this.getSharedPreferences("login", Context.MODE_PRIVATE);
		loginEditor = loginPrefs.edit();
		loginEditor.putString("login", userLogin);
		// commit writes synchronously on the calling thread, so the value is persisted by the time
		// saveLogin returns.
		loginEditor.commit();
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 0 && resultCode == RESULT_OK) {
            int key = data.getIntExtra("key", 0);
            // Key 0 unchecks the toggle, 1 or 3 checks it, and any other key leaves it as it was.
            // For example, the PIN screen returning key 1 after a save turns the toggle on.
            switch (key) {
                case 0:
                    pinToggle.setChecked(false);
                    break;
                case 1:
                case 3:
                    pinToggle.setChecked(true);
                    break;
            }
        }
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		setupToolbar(getString(R.string.setting_title));

		phoneLayout = (LinearLayout) findViewById(R.id.phone);
		emailLayout = (LinearLayout) findViewById(R.id.email);
        forgotPinLayout = (LinearLayout) findViewById(R.id.forgot_pin);
        changePinLayout = (LinearLayout) findViewById(R.id.change_pin);
        enablePinLayout = (LinearLayout) findViewById(R.id.enable_pin);
        changePasswordLayout = (LinearLayout) findViewById(R.id.change_password);

        pinToggle = (SwitchCompat) findViewById(R.id.toggle_pin);
        PinStorage.getInstance(getApplicationContext()).getPin();
        // TextUtils.isEmpty is true for null as well as "", so having no saved PIN at all shows
        // the toggle off.
        if(TextUtils.isEmpty(PinStorage.getInstance(getApplicationContext()).getPin())) {
            pinToggle.setChecked(false);
            PinStorage.getInstance(getApplicationContext()).getPin();
        } else {
           pinToggle.setChecked(true);
        }

        phoneLayout.setOnClickListener(new PhoneClickListener(this));
		emailLayout.setOnClickListener(new SettingEmailClickListener(this));
        enablePinLayout.setOnClickListener(new PasscodeSetupClickListener(this));
        changePinLayout.setOnClickListener(new PasscodeChangeClickListener(this));
        forgotPinLayout.setOnClickListener(new PasscodeDisableClickListener(this));
        // The toggle uses a click listener, so the setChecked calls in onCreate and
        // onActivityResult change its state without running PasscodeSetupButtonListener.
        pinToggle.setOnClickListener(new PasscodeSetupButtonListener(this));
        changePasswordLayout.setOnClickListener(new OpenChangePasswordClickListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
