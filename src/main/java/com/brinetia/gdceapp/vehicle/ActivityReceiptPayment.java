/*
 * Shows a payment receipt from the JSON string under "data" in the launch intent's map extra, with
 * no network call. onCreate first fills the same header views as the other receipt screens. Next
 * it reads the nested "declaration" object for its year, its "ass_ser" and "ass_nbr" pair and its
 * date. Finally ReceiptHelper builds the tax, non-tax and payment-means sections. With no extra,
 * the views are left as laid out.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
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

public class ActivityReceiptPayment extends ActivityController {
    private LanguagePrefs loadingController;
    private RelativeLayout loadingLayout;
    private Context context;

    private LinearLayout meansLayout;
    private LinearLayout noneRevenueLayout;
    private LinearLayout taxRevenueLayout;
    private String emptyText = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_payment);
        context = this;
        loadingController = new LanguagePrefs(getApplicationContext());
        loadingController.setEnglish(true);

        super.setupToolbar(getString(R.string.activity_receipt_payment));

        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
        taxRevenueLayout = findViewById(R.id.linear_inflate1);
        noneRevenueLayout = findViewById(R.id.linear_inflate2);
        meansLayout = findViewById(R.id.linear_inflate3);

        HashMap<String, String> map = AppUtils.getInstance().getMapExtra(getIntent());
        if (map == null) {
        } else {
            try {
                // A missing key, or a "declaration" value that is not an object, throws a
                // JSONException. The exception is printed and ends the fill, so everything after
                // that point keeps its layout value.
                JSONObject jsonObject = new JSONObject(map.get("data"));

                String ide_yea = jsonObject.getString("ide_yea");
                String bkg_man_ser = jsonObject.getString("ide_ser");
                String bkg_man_nbr = jsonObject.getString("ide_nbr");
                String date = AppUtils.getInstance().formatDate(jsonObject.getString("dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat);
                ((MyTextView) findViewById(R.id.tv_date)).setText(ide_yea + " " + bkg_man_ser + "-" + bkg_man_nbr + " " + date);
                ((MyTextView) findViewById(R.id.tv_cus_office)).setText(jsonObject.getString("ide_cod") + " - " + jsonObject.getString("ide_nam"));
                ((MyTextView) findViewById(R.id.tv_receive)).setText(jsonObject.getString("tra_nam"));
                ((MyTextView) findViewById(R.id.tv_address)).setText(jsonObject.getString("tra_add"));
                ((MyTextView) findViewById(R.id.tv_cmp_nam)).setText(jsonObject.getString("tra_cmp_nam"));

                // The declaration is read before the revenue sections, so if it is absent the tax,
                // non-tax and means sections are never built.
                JSONObject infoObject = jsonObject.getJSONObject("declaration");

                // The declaration date uses the same input pattern and output format as the
                // receipt date.
                String dec_dat = AppUtils.getInstance().formatDate(infoObject.getString("dec_dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat);
                ((MyTextView) findViewById(R.id.tv_year)).setText(infoObject.getString("dec_yea"));
                ((MyTextView) findViewById(R.id.tv_no)).setText(infoObject.getString("ass_ser") + " " + infoObject.getString("ass_nbr"));
                ((MyTextView) findViewById(R.id.tv_date1)).setText(dec_dat);

                // tax_revenue and none_revenue fill linear_inflate1 and linear_inflate2 as
                // itemised rows. means fills linear_inflate3 through the bank-row variant, with
                // the overall total label.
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
