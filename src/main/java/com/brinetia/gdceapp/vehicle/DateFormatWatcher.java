/*
 * Appends a slash to the birth date field after the second and fourth characters as the user
 * types, sharing activity.lastTypedChar with the phone field's watcher.
 */
package com.brinetia.gdceapp.vehicle;

import android.text.Editable;
import android.text.TextWatcher;

final class DateFormatWatcher implements TextWatcher {
    final ActivitySignUp activity;

    DateFormatWatcher(ActivitySignUp activitySignUp) {
        this.activity = activitySignUp;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int length = this.activity.birthDateInput.getText().toString().length();
        // With one character or fewer, the previously stored last character is kept.
        if (length > 1) {
            this.activity.lastTypedChar = this.activity.birthDateInput.getText().toString().substring(length - 1);
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int length = this.activity.birthDateInput.getText().toString().length();
        // Typing "12" gives length 2, so "12/" results; deleting from "12/05/" to length 5 finds
        // "/" as the last character and adds nothing.
        if (!this.activity.lastTypedChar.equals("/") && (length == 2 || length == 5)) {
            this.activity.birthDateInput.append("/");
        }
    }
}
