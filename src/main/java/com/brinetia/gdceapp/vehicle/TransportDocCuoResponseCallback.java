package com.brinetia.gdceapp.vehicle;

import android.widget.ArrayAdapter;

import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.RequestCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the office list, writes it to officeFile and fills officeSpinner with "code - name" labels.
 */
final class TransportDocCuoResponseCallback implements RequestCallback {
    final ActivityTransportDoc activity;

    TransportDocCuoResponseCallback(ActivityTransportDoc activityTransportDoc) {
        this.activity = activityTransportDoc;
    }

    @Override
    public final void onSuccess(String str) {
        try {
            String officesUrl = AppConstants.officesUrl;
            JSONObject response = new JSONObject(str);
            // Only code 200 updates anything. Any other reply leaves offices and the spinner
            // unchanged.
            if (response.getInt("code") == 200) {
                this.activity.offices = response.getJSONArray("data");
                // The array is written before the labels are built, so the file holds it even if a
                // later entry fails to parse.
                AppUtils.writeFileText(this.activity.context, AppConstants.officeFile, "" + this.activity.offices);
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < this.activity.offices.length(); i++) {
                    JSONObject office = this.activity.offices.getJSONObject(i);
                    // cuo_cod "A01" and cuo_nam2 "Port" give "A01 - Port". Labels stay in
                    // offices order for the selection listener.
                    arrayList.add(office.getString("cuo_cod") + " - " + office.getString("cuo_nam2"));
                }
                this.activity.officeSpinner.setAdapter(new ArrayAdapter(this.activity.context, android.R.layout.simple_spinner_dropdown_item, arrayList));
                this.activity.officeSpinner.setOnItemSelectedListener(new TransportDocCuoSpinnerListener(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(String str) {
    }
}
