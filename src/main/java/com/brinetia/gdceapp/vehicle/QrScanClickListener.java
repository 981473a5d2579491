/*
 * Click handler that opens targetClass from ActivityMain only when no PIN is stored, and otherwise
 * asks for login first.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.brinetia.gdceapp.adapter.PinStorage;

final class QrScanClickListener implements View.OnClickListener {
    final ActivityMain activity;
    final int requestCode;
    final Class targetClass;

    QrScanClickListener(ActivityMain activity, Class targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
        // The request code is fixed at 11 for every instance, which keeps it apart from the code
        // 10 used by the location scan button.
        requestCode = 11;
    }

    @Override
    public final void onClick(View view) {
        // The instance is discarded; getPin is then read statically.
        PinStorage.getInstance(activity.getApplicationContext());
        // Without a stored PIN, targetClass opens at once. Otherwise LoginRequiredDialog is shown
        // with code 11 instead.
        if (TextUtils.isEmpty(PinStorage.getPin())) {
            activity.startActivity(new Intent(activity.getApplicationContext(), targetClass));
        } else {
            new LoginRequiredDialog(activity.activityContext, requestCode).show();
        }
    }
}
