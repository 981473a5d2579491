/*
 * Handles a click that starts targetClass with the device position passed as the string extras
 * "lat" and "lng", and stores that position on the shared lists activity. If there is no last
 * known location, it checks the GPS and network providers and shows a fixed message with a close
 * button only when both are enabled; otherwise the click does nothing.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;

import java.util.HashMap;

/**
 * Opens targetClass with the device's last known coordinates from
 * ActivitySearchLists.locationPermissions.
 */
final class LocationOpenClickListener implements View.OnClickListener {
    final ActivitySearchLists lists;
    final Class targetClass;

    LocationOpenClickListener(ActivitySearchLists lists, Class targetClass) {
        this.lists = lists;
        this.targetClass = targetClass;
    }

    @Override
    public final void onClick(View view) {
        // A null result means no fix is available and sends control to the provider check below.
        Location lastKnownLocation = AppUtils.getInstance().getLastKnownLocation(this.lists.context, ActivitySearchLists.locationPermissions);
        if (lastKnownLocation != null) {
            this.lists.latitude = lastKnownLocation.getLatitude();
            this.lists.longitude = lastKnownLocation.getLongitude();
            HashMap<String, String> hashMap = new HashMap<>();
            // The doubles become strings by concatenation, so 11.5 is sent as "11.5".
            hashMap.put("lat", this.lists.latitude + "");
            hashMap.put("lng", this.lists.longitude + "");
            AppUtils.startActivityWithMap(this.lists.context, this.targetClass, hashMap);
            return;
        }
        // The system service is looked up through the activity's context, so that context must
        // still be valid when the click arrives.
        LocationManager locationManager = (LocationManager) this.lists.context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gpsEnabled && networkEnabled) {
            DialogHelper.getInstance().showSimpleDialog(this.lists.context, "\u1798\u17b7\u1793\u17a2\u17b6\u1785\u1791\u1791\u17bd\u179b\u1794\u17b6\u1793\u1791\u17b8\u178f\u17b6\u17c6\u1784\u179a\u1794\u179f\u17cb\u17a2\u17d2\u1793\u1780 \u179f\u17bc\u1798\u1792\u17d2\u179c\u17be\u1780\u17b6\u179a\u1794\u17b7\u1791\u1794\u17be\u1780\u1780\u1798\u17d2\u1798\u179c\u17b7\u1792\u17b8\u179f\u17b6\u179a\u17a1\u17be\u1784\u179c\u17b7\u1789", this.lists.getString(R.string.close));
        }
    }
}
