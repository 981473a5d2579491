/*
 * Click handler for the error-code dialog shown by PlateSearchResponseCallback. It dismisses the
 * dialog kept in the plate screen's dialogHolder, and the null and isShowing checks make a click
 * with no open dialog do nothing.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class ErrorDialogDismissListener implements android.view.View.OnClickListener {
    final PlateSearchResponseCallback callback;

    ErrorDialogDismissListener(PlateSearchResponseCallback platesearchresponsecallback) {
        callback = platesearchresponsecallback;
    }

    @Override
    public final void onClick(View view) {
        if (callback.activity.dialogHolder != null && callback.activity.dialogHolder.isShowing()) {
            callback.activity.dialogHolder.dismiss();
        }
    }
}
