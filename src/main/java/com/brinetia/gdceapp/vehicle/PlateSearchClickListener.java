/*
 * Click handler for the plate search button. Once isValidInput accepts the number field, it
 * refuses to search while both latitude and longitude are the string "0". Otherwise it calls
 * searchVehicle with the selected province code and the trimmed number.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.DialogHelper;

final class PlateSearchClickListener implements android.view.View.OnClickListener {
    final ActivityPlateVehicle activity;

    PlateSearchClickListener(ActivityPlateVehicle activityplatevehicle) {
        activity = activityplatevehicle;
    }

    @Override
    public final void onClick(View view) {
        if (ActivityPlateVehicle.isValidInput(activity, activity.numberEditText)) {
            // Only the exact text "0" in both values blocks the search; one nonzero coordinate
            // lets it through.
            if (activity.latitude.equals("0") && activity.longitude.equals("0")) {
                DialogHelper.getInstance().showSimpleDialog(activity.context, activity.getString(R.string.location_disable), activity.getString(R.string.close));
                return;
            }
            ActivityPlateVehicle.searchVehicle(activity, activity.plateProvince, activity.numberEditText.getText().toString().trim());
        }
    }
}
