/*
 * Closes the dialog held by the passcode setup screen when the clicked view is tapped, leaving the
 * screen open.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

class DismissPasscodeListener implements View.OnClickListener
{
    final SetPassCodeActivity activity;

    DismissPasscodeListener(SetPassCodeActivity setpasscodeactivity)
    {
        super();
        activity = setpasscodeactivity;
    }

    public void onClick(View view)
    {
        // The dialog field is read at click time, so this closes whichever dialog the activity
        // holds then.
        activity.dialog.dismiss();
    }
}
