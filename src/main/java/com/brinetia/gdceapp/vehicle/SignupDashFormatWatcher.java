/*
 * Inserts dashes into the phone field as the user types, after the third and seventh characters.
 * It reads the field directly rather than using the callback's arguments.
 */
package com.brinetia.gdceapp.vehicle;

import android.text.Editable;
import android.text.TextWatcher;

final class SignupDashFormatWatcher implements TextWatcher {
    private final SignupActivity1 activity;

    SignupDashFormatWatcher(SignupActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // No action needed
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs before each edit and records the field's last character in the activity's
        // lastTypedChar, which the date watcher also writes. With one character or fewer, it keeps
        // its previous value.
        int currentLength = activity.phoneField.getText().toString().length();
        if (currentLength > 1) {
            activity.lastTypedChar = activity.phoneField.getText().toString().substring(currentLength - 1);
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int currentLength = activity.phoneField.getText().toString().length();

        // Typing "012" gives length 3, so "-" is appended to make "012-". Backspacing from "012-"
        // records "-" first, so at length 3 no dash is added back.
        if (!activity.lastTypedChar.equals("-") && (currentLength == 3 || currentLength == 7)) {
            // append fires this watcher again, but the new length, 4 or 8, adds nothing more.
            activity.phoneField.append("-");
        }
    }
}
