/*
 * Inserts dashes into the phone field of ForgetPassword as the user types, giving the shape
 * "xxx-xxx-…". beforeTextChanged records the field's last character in the activity's shared
 * delimiter field, and onTextChanged reads it back on the same edit. SlashFormatTextWatcher writes
 * that same field.
 */
package com.brinetia.gdceapp.vehicle;

import android.text.Editable;
import android.text.TextWatcher;

final class DashFormatTextWatcher implements TextWatcher {
    DashFormatTextWatcher(ForgetPassword instance) {
        this.activity = instance;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // With one character or none, delimiter keeps whatever value it held before.
        int length = this.activity.phoneEdit.getText().toString().length();
        if (length > 1) {
            this.activity.delimiter = this.activity.phoneEdit.getText().toString().substring(length - 1);
        }

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = this.activity.phoneEdit.getText().toString().length();
        // A dash that was the last character before this edit means the user just deleted it.
        // Skipping the append here lets the deletion stand: "012-" shrinking to "012" has
        // delimiter "-", so no new dash is added.
        if (!this.activity.delimiter.equals("-")) {
            // Typing "012" reaches length 3 and becomes "012-". The append fires this watcher
            // again at length 4, which adds nothing.
            if (length == 3 || length == 7) {
                this.activity.phoneEdit.append("-");
                return;
            }
        }

    }

    final ForgetPassword activity;
}
