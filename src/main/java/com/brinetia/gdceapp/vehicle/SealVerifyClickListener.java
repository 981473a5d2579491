package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class SealVerifyClickListener implements android.view.View.OnClickListener {
    final ActivitySealVerification activity;

    SealVerifyClickListener(ActivitySealVerification activitysealverification) {
        activity = activitysealverification;
    }

    @Override
    public final void onClick(View view) {
        // Only input that passes isInputValid is trimmed and searched. Otherwise nothing happens
        // here.
        if (ActivitySealVerification.isInputValid(activity, activity.numberEdit)) {
            String s = activity.numberEdit.getText().toString().trim();
            activity.searchBySeal(s);
        }
    }
}
