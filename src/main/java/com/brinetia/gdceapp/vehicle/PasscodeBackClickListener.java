package com.brinetia.gdceapp.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class PasscodeBackClickListener implements View.OnClickListener {
    final PasscodeActivity activity;
    PasscodeBackClickListener(PasscodeActivity passcodeActivity) {
        activity = passcodeActivity;
    }

    /**
     *  Handles the back button click event.
     *  Reads the integer extra "value" from the intent that started the passcode activity.
     *  If it is 3, creates a new intent with the extra "key" set to 3 and sets it as the
     *  result with RESULT_OK.
     *  Finally, this method calls onBackPressed().
     */

    public final void onClick(View view) {
        // A missing extra reads as 0, which sets no result.
        final int intExtra = activity.getIntent().getIntExtra("value", 0);
        // Only a caller that passed value 3 gets RESULT_OK with key 3. Any other caller gets
        // no result from this click.
        if (intExtra == 3) {
            final Intent intent = new Intent();
            intent.putExtra("key", 3);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        // setResult has to run before the activity finishes, so it stays ahead of onBackPressed.
        activity.onBackPressed();
    }
}
