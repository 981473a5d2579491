/*
 * Inserts slashes into the date-of-birth field as the user types, after the second and fifth
 * characters, giving dd/mm/yyyy-style grouping. It reads the field directly rather than using the
 * callback's arguments.
 */
package com.brinetia.gdceapp.vehicle;

import android.text.Editable;
import android.text.TextWatcher;

final class SlashFormatWatcher implements TextWatcher {
    private final SignupActivity1 activity;

    SlashFormatWatcher(SignupActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // No action needed
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Records the field's last character in the activity's lastTypedChar, which the phone
        // watcher also writes. With one character or fewer, it keeps its previous value.
        int currentLength = activity.dateOfBirthField.getText().toString().length();
        if (currentLength > 1) {
            activity.lastTypedChar = activity.dateOfBirthField.getText().toString().substring(currentLength - 1);
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int currentLength = activity.dateOfBirthField.getText().toString().length();

        // Typing "01" gives "01/", and "01/02" gives "01/02/". Backspacing over a slash records
        // "/" first, so it is not appended back.
        if (!activity.lastTypedChar.equals("/") && (currentLength == 2 || currentLength == 5)) {
            // append fires this watcher again, but the new length, 3 or 6, adds nothing more.
            activity.dateOfBirthField.append("/");
        }
    }
}
