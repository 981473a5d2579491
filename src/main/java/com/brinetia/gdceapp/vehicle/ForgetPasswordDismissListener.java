/*
 * Closes the ForgetPassword activity's current dialog when the bound view is clicked.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class ForgetPasswordDismissListener implements View.OnClickListener {
    ForgetPasswordDismissListener(ForgetPassword instance) {
        this.activity = instance;
    }

    @Override
    public final void onClick(View v) {
        this.activity.dialog.dismiss();
    }

    final ForgetPassword activity;
}
