/*
 * Click handler on the seal result screen that calls showImageDialog with the seal number fixed at
 * construction, so each clickable item carries its own number.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class SealResultClickListener implements android.view.View.OnClickListener {
    final ActivitySealResult activity;
    final String sealNumber;

    SealResultClickListener(ActivitySealResult activitysealresult, String s) {
        activity = activitysealresult;
        sealNumber = s;
    }

    @Override
    public final void onClick(View view) {
        activity.showImageDialog(sealNumber);
    }
}
