/*
 * Shows an other-payment receipt from the JSON string under "data" in the launch intent's map
 * extra, with no network call. onCreate fills the same header views as the deposit receipt. It
 * then has ReceiptHelper build three sections in order: tax revenue rows, non-tax revenue rows and
 * payment means, each with a fixed title and total label. If the extra is missing, nothing is
 * filled.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ReceiptHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityReceiptOtherPayment extends ActivityController {

    private Boolean hasParking = false;
    private String parkingName = "";
    private LanguagePrefs loadingController;
    private RelativeLayout loadingLayout;
    private Context context;

    private static SharedPreferences localePreferences;
    private LinearLayout meansLayout;
    private LinearLayout noneRevenueLayout;
    private LinearLayout taxRevenueLayout;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_other_payment);
        context = this;
        loadingController = new LanguagePrefs(getApplicationContext());
        loadingController.setEnglish(true);

        super.setupToolbar(getString(R.string.activity_receipt_other_payment));

        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
        taxRevenueLayout = findViewById(R.id.linear_inflate1);
        noneRevenueLayout = findViewById(R.id.linear_inflate2);
        meansLayout = findViewById(R.id.linear_inflate3);

        localePreferences = getSharedPreferences("Locale Preference", Context.MODE_PRIVATE);

        HashMap<String, String> map = AppUtils.getInstance().getMapExtra(getIntent());
        if (map == null) {
        } else {
            try {
                // Keys are read with throwing getters, so a missing key ends the fill at that
                // point. The JSONException is only printed, and every section after it stays
                // empty.
                JSONObject jsonObject = new JSONObject(map.get("data"));
                String ide_yea = jsonObject.getString("ide_yea");
                String bkg_man_ser = jsonObject.getString("ide_ser");
                String bkg_man_nbr = jsonObject.getString("ide_nbr");
                // The date is converted from "yyyy-MM-dd HH:mm:ss" to AppConstants.dateFormat and
                // shown after the year and the series-number pair, e.g. "Y S-N " plus the date.
                String date = AppUtils.getInstance().formatDate(jsonObject.getString("dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat);
                ((MyTextView) findViewById(R.id.tv_date)).setText(ide_yea + " " + bkg_man_ser + "-" + bkg_man_nbr + " " + date);
                ((MyTextView) findViewById(R.id.tv_cus_office)).setText(jsonObject.getString("ide_cod") + " - " + jsonObject.getString("ide_nam"));
                ((MyTextView) findViewById(R.id.tv_receive)).setText(jsonObject.getString("tra_nam"));
                ((MyTextView) findViewById(R.id.tv_address)).setText(jsonObject.getString("tra_add"));
                ((MyTextView) findViewById(R.id.tv_cmp_nam)).setText(jsonObject.getString("tra_cmp_nam"));

                // tax_revenue and none_revenue go through populateReceiptRows, while means uses
                // populateBankReceiptRows; the three arrays fill linear_inflate1, linear_inflate2
                // and linear_inflate3 in that order.
                ReceiptHelper.getInstance().populateReceiptRows(context, taxRevenueLayout, jsonObject.getJSONArray("tax_revenue"),
                        "ចំណូលសារពើពន្ធ", "សរុបចំណូលសារពើពន្ធ :");
                ReceiptHelper.getInstance().populateReceiptRows(context, noneRevenueLayout, jsonObject.getJSONArray("none_revenue"),
                        "ចំណូលមិនមែនសារពើពន្ធ", "សរុបចំណូលមិនមែនសារពើពន្ធ :");
                ReceiptHelper.getInstance().populateBankReceiptRows(context, meansLayout, jsonObject.getJSONArray("means"),
                        "មធ្យោបាយទូទាត់", "សរុបប្រាក់ពន្ធ និងចំណូល :");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
