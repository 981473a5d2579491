/*
 * Opens ActivityHistoryAction from the capture-documents screen through
 * AppUtils.startActivityWithMap, passing the activity's context and a null map.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.utils.AppUtils;

final class CaptureDocumentsClickListener implements View.OnClickListener {

    final ActivityCaptureDocuments activity;

    CaptureDocumentsClickListener(ActivityCaptureDocuments activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.getInstance().startActivityWithMap(
                activity.context,
                ActivityHistoryAction.class, null);
    }
}
