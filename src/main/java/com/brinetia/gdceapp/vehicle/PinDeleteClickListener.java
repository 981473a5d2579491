/*
 * Removes the last entered PIN digit and unmarks the dot it had filled; with no digits entered,
 * the click does nothing.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;
import android.widget.TextView;

import com.brinetia.gdceapp.R;

final class PinDeleteClickListener implements View.OnClickListener {
    final LoginRequiredDialog owner;

    PinDeleteClickListener(LoginRequiredDialog dialog) {
        owner = dialog;
    }

    public final void onClick(View v) {
        if (owner.pinDigits.size() != 0) {
            owner.pinDigits.remove(owner.pinDigits.size() - 1);
            TextView textView;
            // The size after removal names the dot to clear: size 3 means the fourth digit went,
            // so pinDot4 resets, and size 0 resets pinDot1.
            if (owner.pinDigits.size() == 3) {
                textView = owner.pinDot4;
            } else if (owner.pinDigits.size() == 2) {
                textView = owner.pinDot3;
            } else if (owner.pinDigits.size() == 1) {
                textView = owner.pinDot2;
            } else if (owner.pinDigits.size() == 0) {
                owner.pinDot1.setBackgroundResource(R.drawable.non_selected_item);
                return;
            } else {
                return;
            }
            textView.setBackgroundResource(R.drawable.non_selected_item);
        }
    }
}
