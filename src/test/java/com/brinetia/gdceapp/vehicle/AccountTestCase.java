package com.brinetia.gdceapp.vehicle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.brinetia.gdceapp.AppTestCase;

import org.robolectric.shadows.ShadowDialog;

/** What the account tests do as a user: type key by key, tap views of a screen or of the dialog on top. */
public abstract class AccountTestCase extends AppTestCase {

    /** Types the text one key at a time, so the field's formatters run as they do for a user. */
    static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.setText("");
        for (char c : text.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view of the dialog shown last. */
    static void tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the dialog shown last shows the text. */
    static void waitForDialog(String text) {
        waitUntil("a dialog saying " + text, () -> dialogText().contains(text));
    }
}
