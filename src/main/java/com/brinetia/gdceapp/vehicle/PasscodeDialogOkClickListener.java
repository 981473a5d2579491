/*
 * Dismisses the passcode dialog; at exactly three attempts it also leaves the activity through a
 * back press.
 */
package com.brinetia.gdceapp.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class PasscodeDialogOkClickListener implements View.OnClickListener
{
    final PasscodeActivity activity;
    PasscodeDialogOkClickListener(PasscodeActivity passcodeActivity){
        activity = passcodeActivity;

    }

    public final void onClick(View view) {
        activity.dialog.dismiss();
        if (activity.attemptCount == 3) {
            // Only a caller that passed value 3 gets RESULT_OK with key 3; others get no result
            // here.
            if (activity.getIntent().getIntExtra("value", 0) == 3) {
                Intent intent = new Intent();
                intent.putExtra("key", 3);
                activity.setResult(Activity.RESULT_OK, intent);

            }
            activity.onBackPressed();
        }
    }
}
