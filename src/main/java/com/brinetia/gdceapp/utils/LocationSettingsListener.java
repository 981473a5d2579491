/*
 * Handler for the location-disabled dialog from AppUtils.getLastKnownLocation that opens the
 * system location source settings screen through the stored context. It does not dismiss the
 * dialog, and the location lookup is not repeated.
 */
package com.brinetia.gdceapp.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class LocationSettingsListener implements DialogInterface.OnClickListener {
    final AppUtils appUtils;
    final Context ctx;

    LocationSettingsListener(AppUtils appUtils, Context context) {
        this.appUtils = appUtils;
        ctx = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ctx.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
