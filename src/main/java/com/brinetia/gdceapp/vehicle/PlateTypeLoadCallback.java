/*
 * Fills the plate screen's province spinner from a server reply. The data array is kept on the
 * activity as provinceArray and also written as text to AppConstants.provinceFile. Each entry's
 * name_kh then becomes one spinner item in array order, so spinner positions equal array indexes.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.RequestCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class PlateTypeLoadCallback implements RequestCallback {
    final ActivityPlateVehicle activity;

    PlateTypeLoadCallback(ActivityPlateVehicle activityplatevehicle) {
        activity = activityplatevehicle;
    }

    @Override
    public final void onError(String s) {
    }

    @Override
    public final void onSuccess(String s) {
        try {
            JSONObject jsonobject = new JSONObject(s);
            activity.provinceArray = jsonobject.getJSONArray("data");
            AppUtils.writeFileText(activity.context, AppConstants.provinceFile, "" + activity.provinceArray);
            ArrayList arraylist = new ArrayList();
            for (int i = 0; i < activity.provinceArray.length(); i++) {
                JSONObject province = activity.provinceArray.getJSONObject(i);
                arraylist.add(province.getString("name_kh"));
                // The province with code 12 is preselected
                if (province.getInt("code") == 12) {
                    activity.selectedIndex = i;
                }
            }
            android.widget.ArrayAdapter arrayadapter = new android.widget.ArrayAdapter(activity.context, android.R.layout.simple_spinner_dropdown_item, arraylist);
            activity.provinceSpinner.setAdapter(arrayadapter);
            // PlateTypeSelectedListener maps reported positions straight into provinceArray, which
            // is correct only because items were added in array order. If no entry matches,
            // selectedIndex keeps whatever value it already had.
            activity.provinceSpinner.setOnItemSelectedListener(new PlateTypeSelectedListener(this));
            activity.provinceSpinner.setSelection(activity.selectedIndex);
            return;
        } catch (JSONException jsonexception) {
            // A bad entry stops the loop and no new adapter is set, although provinceArray and the
            // file may already hold the new data.
            jsonexception.printStackTrace();
        }
    }
}
