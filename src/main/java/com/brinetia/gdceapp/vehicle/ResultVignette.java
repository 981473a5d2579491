/*
 * Displays one vehicle record whose values arrive as string extras on the launching intent, one
 * extra per text view. onCreate binds every view first and then fills them. Three fields fall back
 * to "N/A" when AppUtils reports them empty, and the origin row appears only when its extra is
 * present.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyTextView;

public class ResultVignette extends ActivityController {

    /**
     * All are bound in onCreate before any setText call, since calling setText on a field that was
     * never bound would throw NullPointerException.
     */
    private MyTextView regNbrView, vehicleNbrView,
            cusOfficeView, regDateView, chassisView,
            engineView, cmpCodeView,cmpNameView,
            vignetteView, itemDesView,decCodeView, decNameView,originView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_vignette);
        setupToolbar(getString(R.string.vignette_title));
        regNbrView = (MyTextView) findViewById(R.id.txtRegNbr);
        vehicleNbrView = (MyTextView) findViewById(R.id.txtVehicleNbr);
        cusOfficeView = (MyTextView) findViewById(R.id.txtCusOffice);
        regDateView = (MyTextView) findViewById(R.id.txtRegDate);
        decCodeView = (MyTextView) findViewById(R.id.txtDecCode);
        decNameView = (MyTextView) findViewById(R.id.txtDecName);
        cmpCodeView = (MyTextView) findViewById(R.id.txtCmpCode);
        cmpNameView = (MyTextView) findViewById(R.id.txtCmpName);
        itemDesView = (MyTextView) findViewById(R.id.txtItemDes);
        chassisView = (MyTextView) findViewById(R.id.txtChassis);
        engineView = (MyTextView) findViewById(R.id.txtEngine);
        vignetteView = (MyTextView) findViewById(R.id.txtVignette);
        originView = (MyTextView) findViewById(R.id.origin);

        Intent data = getIntent();
        // Extras without a fallback are set as they are; a missing one makes getStringExtra return
        // null, which a TextView shows as empty text.
        regNbrView.setText(data.getStringExtra("sad_nbr"));
        vehicleNbrView.setText(data.getStringExtra("vehicle_nbr"));
        cusOfficeView.setText(data.getStringExtra("cus_office"));
        regDateView.setText(data.getStringExtra("sad_date"));

        String decCode = data.getStringExtra("dec_cod");
        // What counts as empty follows AppUtils.isEmpty, so the "N/A" fallback changes if that
        // helper changes.
        decCodeView.setText(AppUtils.getInstance().isEmpty(decCode) ? "N/A" : decCode);

        String decName = data.getStringExtra("dec_name");
        decNameView.setText(AppUtils.getInstance().isEmpty(decName) ? "N/A" : decName);

        cmpCodeView.setText(data.getStringExtra("cmp_cod"));
        cmpNameView.setText(data.getStringExtra("cmp_nam"));
        itemDesView.setText(data.getStringExtra("itm_dsc"));
        chassisView.setText(data.getStringExtra("chassis_nbr"));
        engineView.setText(data.getStringExtra("engine_nbr"));

        String vignetteNumber = data.getStringExtra("vignette_nbr");
        vignetteView.setText(AppUtils.getInstance().isEmpty(vignetteNumber) ? "N/A" : vignetteNumber);

        String origin = data.getStringExtra("origin");

        // When the extra is absent, the row is hidden with GONE, so it takes no space in the
        // layout.
        if(origin != null){
            originView.setVisibility(View.VISIBLE);
            // The extra must be a whole number in int range, because Integer.parseInt throws
            // NumberFormatException for a value such as "1.0" and that would end onCreate.
            int originValue = Integer.parseInt(origin);
            // Any positive value picks the first label, and zero or a negative value picks the
            // second. For example, "2" shows the first text, while "0" or "-1" shows the second.
            if(originValue>0){
                originView.setText("\u1791\u17bb\u178f\u17b7\u1799\u178f\u17b6");
            }else{
                originView.setText("ច្បាប់ដើម");
            }
        }else{
            originView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
