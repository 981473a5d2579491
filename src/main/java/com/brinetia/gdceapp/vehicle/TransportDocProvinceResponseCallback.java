/*
 * Loads the province list from a reply, appends an "Other" entry, saves the whole list to the
 * province file and fills the province spinner with each entry's nam_khm label. Spinner positions
 * equal provinces indices, so a position can index the array directly, and the selection is set
 * only after the listener is attached.
 */
package com.brinetia.gdceapp.vehicle;

import android.widget.ArrayAdapter;

import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.RequestCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class TransportDocProvinceResponseCallback implements RequestCallback {
    final ActivityTransportDoc activity;

    TransportDocProvinceResponseCallback(ActivityTransportDoc activityTransportDoc) {
        this.activity = activityTransportDoc;
    }

    @Override
    public final void onSuccess(String str) {
        try {
            JSONObject response = new JSONObject(str);
            // There is no status check; a missing data array throws and leaves the earlier
            // provinces and spinner unchanged.
            this.activity.provinces = response.getJSONArray("data");
            JSONObject other = new JSONObject();
            other.put("pro_cod", "Other");
            other.put("nam_eng", "Other");
            other.put("nam_khm", "ផ្សេងទៀត");
            // "Other" is appended last, so with n provinces from the server it sits at position n.
            this.activity.provinces.put(other);
            AppUtils.writeFileText(this.activity.context, AppConstants.asycudaProvinceFile, "" + this.activity.provinces);
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < this.activity.provinces.length(); i++) {
                JSONObject province = this.activity.provinces.getJSONObject(i);
                arrayList.add(province.getString("nam_khm"));
                // PNH becomes the default selection. If it is absent, selectedProvince keeps its earlier
                // value.
                if (province.getString("pro_cod").equals("PNH")) {
                    this.activity.selectedProvince = i;
                }
            }
            // Labels are added in array order, so position i shows the nam_khm of provinces entry
            // i.
            this.activity.provinceSpinner.setAdapter(new ArrayAdapter(this.activity.context, android.R.layout.simple_list_item_1, arrayList));
            this.activity.provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));
            this.activity.provinceSpinner.setSelection(this.activity.selectedProvince);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(String str) {
    }
}
