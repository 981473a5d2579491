package com.brinetia.gdceapp.vehicle;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Adds dashes while the phone number is typed, after the 3rd and 7th characters. For example, 012
 * becomes 012- and 012-345 becomes 012-345-.
 */
final class DashFormatWatcher implements TextWatcher {
    final ActivitySignUp activity;

    DashFormatWatcher(ActivitySignUp activitySignUp) {
        this.activity = activitySignUp;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int length = this.activity.phoneInput.getText().toString().length();
        // Stores the last character before the edit in activity.lastTypedChar. If that character
        // was a dash, no dash is appended, so backspacing over one is not undone.
        if (length > 1) {
            this.activity.lastTypedChar = this.activity.phoneInput.getText().toString().substring(length - 1);
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int length = this.activity.phoneInput.getText().toString().length();
        if (!this.activity.lastTypedChar.equals("-") && (length == 3 || length == 7)) {
            this.activity.phoneInput.append("-");
        }
    }
}
