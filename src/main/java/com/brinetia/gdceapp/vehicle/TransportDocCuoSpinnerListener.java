package com.brinetia.gdceapp.vehicle;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

final class TransportDocCuoSpinnerListener implements AdapterView.OnItemSelectedListener {
    final TransportDocCuoResponseCallback parent;

    TransportDocCuoSpinnerListener(TransportDocCuoResponseCallback transportDocCuoResponseCallback) {
        this.parent = transportDocCuoResponseCallback;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        try {
            // The spinner position indexes offices directly, which holds because the adapter was
            // built in the same order. A bad entry keeps the previous code and name.
            JSONObject office = this.parent.activity.offices.getJSONObject(i);
            this.parent.activity.officeCode = office.getString("cuo_cod");
            this.parent.activity.officeName = office.getString("cuo_nam2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
