/*
 * Sends the forgotten-password form when the submit view is clicked.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class ForgetPasswordSubmitListener implements View.OnClickListener {
    ForgetPasswordSubmitListener(ForgetPassword instance) {
        this.activity = instance;
    }

    @Override
    public final void onClick(View view) {
        // The request is sent only when validateInput passes.
        if (ForgetPassword.validateInput(this.activity)) {
            ForgetPassword.submitForm(this.activity);
        }
    }

    final ForgetPassword activity;
}
