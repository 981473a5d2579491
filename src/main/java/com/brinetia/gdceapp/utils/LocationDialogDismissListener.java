/*
 * Close handler for the location-disabled dialog from AppUtils.getLastKnownLocation; it only
 * dismisses the dialog and leaves location off.
 */
package com.brinetia.gdceapp.utils;

import android.content.DialogInterface;

final class LocationDialogDismissListener implements DialogInterface.OnClickListener {
    final AppUtils appUtils;

    LocationDialogDismissListener(AppUtils appUtils) {
        this.appUtils = appUtils;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
