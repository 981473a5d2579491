/*
 * Shows a declaration record passed as a JSON string under "data" in the intent's map extra. It
 * fills twenty-one labelled text views, builds a tabbed pager over its "items" array, and attaches
 * a click listener to the receipt number that carries the record's payment_receipt value.
 * checkReceipt sends a value plus the current coordinates through ReceiptHelper, and the reply
 * goes to SadResponseCallback. Fields are filled top to bottom, so the first missing key skips
 * everything after it, including the pager and the listener.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DynamicHeightViewPager;
import com.brinetia.gdceapp.utils.ItemPagerAdapter;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySAD extends ActivityController {
    private static SharedPreferences preferences;
    Context context;
    private String currentValue = "";
    private MyTextView receiptNoView;
    private RelativeLayout loadingLayout;
    private LanguagePrefs languageHelper;
    private Boolean isLoaded = Boolean.FALSE;

    // Sends the value together with the current location
    static void checkReceipt(ActivitySAD sad, String value) {
        HashMap map = new HashMap();
        map.put("value", value);
        // Concatenating with an empty string sends the coordinates as decimal text, using whatever
        // AppConstants holds at call time.
        map.put("lat", "" + AppConstants.currentLatitude);
        map.put("lng", "" + AppConstants.currentLongitude);
        // The loading view is looked up again by id instead of through loadingLayout; both refer
        // to the same layout_loading view.
        ReceiptHelper.getInstance().sendQrRequest(sad.context, map, new SadResponseCallback(sad), sad.findViewById(R.id.layout_loading));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_sad);
        this.context = this;
        LanguagePrefs prefs = new LanguagePrefs(getApplicationContext());
        this.languageHelper = prefs;
        prefs.setEnglish(true);
        setupToolbar(getString(R.string.activity_sad));
        this.loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
        MyTextView receiptView = (MyTextView) findViewById(R.id.tv_receipt_no);
        this.receiptNoView = receiptView;
        // Static, so every instance shares it and each create reassigns it.
        preferences = getSharedPreferences("Locale Preference", MODE_PRIVATE);
        HashMap extra = AppUtils.getMapExtra(getIntent());
        if (extra != null) {
            try {
                JSONObject jSONObject = new JSONObject((String) extra.get("data"));
                ((MyTextView) findViewById(R.id.tv_type)).setText(jSONObject.getString("ide_typ_sad"));
                ((MyTextView) findViewById(R.id.tv_reg_nbr)).setText(jSONObject.getString("ide_reg_ser") + "-" + jSONObject.getString("ide_reg_nbr"));
                ((MyTextView) findViewById(R.id.tv_dec_nbr)).setText(jSONObject.getString("dec_ref_yer") + " " + jSONObject.getString("dec_ref_nbr"));
                ((MyTextView) findViewById(R.id.tv_reg_dat)).setText(AppUtils.formatDate(jSONObject.getString("ide_reg_dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat));
                ((MyTextView) findViewById(R.id.tv_cus_office)).setText(jSONObject.getString("ide_cuo_cod") + " - " + jSONObject.getString("ide_cuo_nam"));
                ((MyTextView) findViewById(R.id.tv_office_entry)).setText(jSONObject.getString("tpt_cuo_cod") + " " + jSONObject.getString("tpt_cuo_nam"));
                ((MyTextView) findViewById(R.id.tv_export_cod)).setText(ReceiptHelper.getInstance().getDisplayOrNA(jSONObject.getString("cmp_exp_cod")));
                ((MyTextView) findViewById(R.id.tv_export_nam)).setText(jSONObject.getString("cmp_exp_nam"));
                ((MyTextView) findViewById(R.id.tv_import_cod)).setText(jSONObject.getString("cmp_con_cod"));
                ((MyTextView) findViewById(R.id.tv_import_nam)).setText(jSONObject.getString("cmp_con_nam"));
                ((MyTextView) findViewById(R.id.tv_dec_cod)).setText(jSONObject.getString("dec_cod"));
                ((MyTextView) findViewById(R.id.tv_dec_name)).setText(jSONObject.getString("dec_nam"));
                ((MyTextView) findViewById(R.id.tv_country_export)).setText(jSONObject.getString("gen_cty_ept_nam"));
                ((MyTextView) findViewById(R.id.tv_country_origin)).setText(jSONObject.getString("gen_cty_org"));
                ((MyTextView) findViewById(R.id.tv_country_destination)).setText(jSONObject.getString("gen_cty_des_nam"));
                ((MyTextView) findViewById(R.id.tv_total_amt)).setText(jSONObject.getString("vgs_inv_amt_fcx") + " " + jSONObject.getString("vgs_inv_cur_cod"));
                ((MyTextView) findViewById(R.id.tv_exch_rate)).setText(jSONObject.getString("vgs_inv_cur_rat"));
                ((MyTextView) findViewById(R.id.tv_assessment_no)).setText(jSONObject.getString("ide_ast_ser") + " " + jSONObject.getString("ide_ast_nbr"));
                ((MyTextView) findViewById(R.id.tv_assessment_dat)).setText(AppUtils.formatDate(jSONObject.getString("ide_ast_dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat));
                ((MyTextView) findViewById(R.id.tv_receipt_no)).setText(jSONObject.getString("ide_rcp_ser") + " " + jSONObject.getString("ide_rcp_nbr"));
                ((MyTextView) findViewById(R.id.tv_receipt_dat)).setText(AppUtils.formatDate(jSONObject.getString("ide_rcp_dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat));
                // A missing "items" key throws here and leaves the pager empty and the receipt
                // number without its listener.
                JSONArray jSONArray = jSONObject.getJSONArray("items");
                DynamicHeightViewPager dynamicHeightViewPager = (DynamicHeightViewPager) findViewById(R.id.view_pager1);
                dynamicHeightViewPager.setAdapter(new ItemPagerAdapter(getSupportFragmentManager(), jSONArray, AppConstants.sadItemPage));
                TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
                // Tabs are linked after the adapter is set, so one tab is created per adapter
                // page.
                tabLayout.setupWithViewPager(dynamicHeightViewPager);
                // Zero or one item fills the strip, two to six keep the default mode, and more
                // than six scroll. For example, 8 items give a scrollable strip.
                if (jSONArray.length() <= 1) {
                    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                } else if (jSONArray.length() > 6) {
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
                // The listener is attached last, so only a record parsed without error makes the
                // receipt number tappable.
                this.receiptNoView.setOnClickListener(new SadRetryClickListener(this, jSONObject.getString("payment_receipt")));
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
