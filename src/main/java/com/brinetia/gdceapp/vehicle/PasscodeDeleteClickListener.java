package com.brinetia.gdceapp.vehicle;

import android.view.View;
import android.widget.TextView;

import com.brinetia.gdceapp.R;

final class PasscodeDeleteClickListener implements View.OnClickListener {
    final PasscodeActivity activity;
    PasscodeDeleteClickListener(PasscodeActivity passcodeActivity) {
        activity = passcodeActivity;
    }

/**
 * The function removes the last entered digit from enteredPin ArrayList and
 * modify background of the corresponding pin dot to show that it is not selected.
 */

    public final void onClick(final View view) {
        // With an empty PIN, nothing is removed and no dot changes.
        if (activity.enteredPin.size() != 0) {
            activity.enteredPin.remove(activity.enteredPin.size() - 1);
            TextView dot;
            // The size after removal picks the dot to clear: 4 to 3 clears dot 4, 3 to 2 clears
            // dot 3, and 2 to 1 clears dot 2. For 1 to 0, the else branch clears dot 1 and returns
            // because dot is unassigned there.
            if (activity.enteredPin.size() == 3) {
                dot = activity.pinDot4;
            }
            else if (activity.enteredPin.size() == 2) {
                dot = activity.pinDot3;
            }
            else if (activity.enteredPin.size() == 1) {
                dot = activity.pinDot2;
            }
            else {
                if (activity.enteredPin.size() == 0) {
                    activity.pinDot1.setBackgroundResource(R.drawable.non_selected_item);
                }
                return;
            }
            dot.setBackgroundResource(R.drawable.non_selected_item);
        }
    }
}
