/*
 * Shows a deposit receipt built entirely from the JSON string under "data" in the launch intent's
 * map extra, with no network call. onCreate fills the header text views and builds a two-row
 * table: the first row is a fixed header, and the second holds the deposit description, currency
 * and total. It then passes the "means" array to ReceiptHelper for the payment rows. When the
 * extra is absent, the layout stays as inflated.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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

public class ActivityReceiptDeposit extends ActivityController {

    private LanguagePrefs loadingController;
    private RelativeLayout loadingLayout;
    private Context context;
    private static SharedPreferences localePreferences;
    private Boolean hasParking = false;
    private String parkingName = "";
    private LinearLayout meansLayout;
    private LinearLayout tableLayout;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_deposite);
        context = this;
        loadingController = new LanguagePrefs(getApplicationContext());
        loadingController.setEnglish(true);

        super.setupToolbar(getString(R.string.activity_receipt_booking_payment));

        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
        tableLayout = findViewById(R.id.linear_inflate1);
        meansLayout = findViewById(R.id.linear_inflate2);

        localePreferences = getSharedPreferences("Locale Preference", Context.MODE_PRIVATE);

        HashMap<String, String> map = AppUtils.getInstance().getMapExtra(getIntent());
        if (map == null) {
        } else {
            // Fields are read with getString and getJSONArray, which throw on a missing key. The
            // catch only prints the error, so views set before the missing key keep their values
            // and later ones keep their layout defaults.
            try {
                JSONObject jsonObject = new JSONObject(map.get("data"));
                String ide_yea = jsonObject.getString("ide_yea");
                String bkg_man_ser = jsonObject.getString("ide_ser");
                String bkg_man_nbr = jsonObject.getString("ide_nbr");
                // Dates arrive as "yyyy-MM-dd HH:mm:ss" and are reformatted to
                // AppConstants.dateFormat. For example, year Y, series S and number N give the
                // first line "Y S-N " followed by the formatted date.
                String date = AppUtils.getInstance().formatDate(jsonObject.getString("dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat);
                ((MyTextView) findViewById(R.id.tv_date)).setText(ide_yea + " " + bkg_man_ser + "-" + bkg_man_nbr + " " + date);
                ((MyTextView) findViewById(R.id.tv_cus_office)).setText(jsonObject.getString("ide_cod") + " - " + jsonObject.getString("ide_nam"));
                ((MyTextView) findViewById(R.id.tv_receive)).setText(jsonObject.getString("tra_nam"));
                ((MyTextView) findViewById(R.id.tv_address)).setText(jsonObject.getString("tra_add"));
                ((MyTextView) findViewById(R.id.tv_cmp_nam)).setText(jsonObject.getString("tra_cmp_nam"));
                ((MyTextView) findViewById(R.id.tv_money)).setText(jsonObject.getString("amount_total_in_word"));
                String dps_dat_ret = AppUtils.getInstance().formatDate(jsonObject.getString("dps_dat_ret"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat);
               ((MyTextView) findViewById(R.id.tv_expired_money)).setText(dps_dat_ret);
                ((MyTextView) findViewById(R.id.tv_expired_letter)).setText("N/A");

                String remark = jsonObject.getString("note");
                ((MyTextView) findViewById(R.id.tv_note)).setText(AppUtils.getInstance().isEmpty(remark) ? "N/A" : jsonObject.getString("note"));

                // Exactly two rows are added: index 0 is the styled header and index 1 the only
                // data row, so one deposit line is shown whatever the JSON holds.
                for (int i = 0; i < 2; i++) {
                    LayoutInflater inflatResource = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                    // Each row is inflated without a parent and appended to tableLayout in loop
                    // order, so the header stays on top.
                    View parentLayout = inflatResource.inflate(R.layout.item_receipt, null);

                    View table = parentLayout.findViewById(R.id.layout_table);
                    MyTextView textViewA = parentLayout.findViewById(R.id.tv_a);
                    MyTextView textViewB = parentLayout.findViewById(R.id.tv_b);
                    MyTextView textViewC = parentLayout.findViewById(R.id.tv_c);

                    if (i > 0) {
                        textViewA.setText(jsonObject.getString("dps_dsc"));
                        textViewB.setText(jsonObject.getString("dps_cur"));
                        textViewC.setText(jsonObject.getString("amt_tot"));
                    } else {
                        // The header row uses the primary colour, the mef2.ttf font and fixed
                        // labels, and its table is made non-clickable.
                        textViewA.setTextColor(getResources().getColor(R.color.colorPrimary));
                        textViewB.setTextColor(getResources().getColor(R.color.colorPrimary));
                        textViewC.setTextColor(getResources().getColor(R.color.colorPrimary));
                        textViewA.setText("ប្រភេទ");
                        textViewB.setText("\u179a\u17bc\u1794\u1794\u17b7\u1799\u1794\u17d0\u178e\u17d2\u178e");
                        textViewC.setText("ទឹកប្រាក់");
                        textViewA.loadTypeface(context, "mef2.ttf");
                        textViewB.loadTypeface(context, "mef2.ttf");
                        textViewC.loadTypeface(context, "mef2.ttf");

                        table.setClickable(false);
                    }

                    tableLayout.addView(parentLayout);
                }

                // The means array fills meansLayout through ReceiptHelper, with a section title
                // and a total label passed as fixed strings.
                ReceiptHelper.getInstance().populateBankReceiptRows(context, meansLayout, jsonObject.getJSONArray("means"), "\u1798\u1792\u17d2\u1799\u17c4\u1794\u17b6\u1799\u1780\u1780\u17cb\u1794\u17d2\u179a\u17b6\u1780\u17cb", "សរុបប្រាក់កក់៖ ");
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
