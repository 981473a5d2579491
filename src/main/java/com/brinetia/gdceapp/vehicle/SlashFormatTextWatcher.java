/*
 * Inserts slashes into the date-of-birth field of ForgetPassword, giving the "dd/mm/yyyy" shape.
 * It uses the same delimiter handshake as the dash watcher, through the same shared activity
 * field.
 */
package com.brinetia.gdceapp.vehicle;

import android.text.Editable;
import android.text.TextWatcher;

final class SlashFormatTextWatcher implements TextWatcher {
    SlashFormatTextWatcher(ForgetPassword instance) {
        this.activity = instance;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int length = this.activity.dateOfBirthEdit.getText().toString().length();
        if (length > 1) {
            // The character recorded here is what onTextChanged checks on the same edit. With one
            // character or none, the old value stays.
            this.activity.delimiter = this.activity.dateOfBirthEdit.getText().toString().substring(length - 1);
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = this.activity.dateOfBirthEdit.getText().toString().length();
        // If the last character before this edit was "/", the user has just deleted it, and no
        // slash is re-added.
        if (!this.activity.delimiter.equals("/")) {
            // Typing "12" becomes "12/", and "12/03" becomes "12/03/". The appended slash fires
            // the watcher again at lengths 3 and 6, which add nothing.
            if (length == 2 || length == 5) {
                this.activity.dateOfBirthEdit.append("/");
                return;
            }
        }

    }

    final ForgetPassword activity;
}
