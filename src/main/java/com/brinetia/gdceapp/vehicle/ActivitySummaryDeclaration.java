/*
 * Read-only summary of one customs declaration, filled in onCreate from a JSON string stored under
 * the key "data" in the intent's map extra. Header fields become text in labelled views, and the
 * ce_sad_items array feeds a view pager with a linked tab row. A missing extra leaves every view
 * empty. A missing key or malformed JSON stops the filling at that point, logs the exception and
 * leaves the later views unset.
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

public class ActivitySummaryDeclaration extends ActivityController {

    private Boolean loaded = false;
    private static SharedPreferences localePreferences;
    private Context context;
    private RelativeLayout loadingLayout;
    private LanguagePrefs loadingHelper;
    private String statusText = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_declaration);

        context = this;

        loadingHelper = new LanguagePrefs(getApplicationContext());
        // The English flag is set on each creation, before the toolbar is set up.
        loadingHelper.setEnglish(true);

        setupToolbar(getString(R.string.activity_summary_declaration));

        loadingLayout = findViewById(R.id.layout_loading);

        // The field is static, so each new instance replaces the shared reference.
        localePreferences = getSharedPreferences("Locale Preference", Context.MODE_PRIVATE);

        HashMap extras = AppUtils.getInstance().getMapExtra(getIntent());

        if (extras != null) {

            try {

                JSONObject jsondata = new JSONObject((String) extras.get("data"));
                MyTextView typeSpinner = findViewById(R.id.tv_type);

                String typeStringNum = jsondata.getString("ide_reg_typ");
                String typeStringKh = "";

                // Maps the registration type code to a fixed Khmer label. Any other code leaves
                // the label empty.
                switch (typeStringNum) {

                    case "EX" : typeStringKh = "នាំចេញ";
                        break;
                    case "IM" : typeStringKh = "នាំចូល";
                        break;
                    case "EX_DE" : typeStringKh = "នាំចេញទំនិញតម្លៃទាប (EX-DE MINIMIS)";
                        break;
                    case "IM_DE" : typeStringKh = "នាំចូលទំនិញតម្លៃទាប (IM-DE MINIMIS)";
                        break;
                }

                typeSpinner.setText(typeStringKh);

                MyTextView regNbr = findViewById(R.id.tv_reg_nbr);
                // Builds "year series-number". For example, ide_reg_yer A, ide_reg_ser B and
                // ide_reg_nbr 12 give "A B-12". Each getString throws JSONException if its key is
                // absent.
                String regNbrText = jsondata.getString("ide_reg_yer") + " " + jsondata.getString("ide_reg_ser") + "-" + jsondata.getString("ide_reg_nbr");
                regNbr.setText(regNbrText);

                MyTextView regDate = findViewById(R.id.tv_reg_dat);
                // Reformats the server timestamp from yyyy-MM-dd HH:mm:ss into the app's display
                // format.
                String regDateText = AppUtils.getInstance().formatDate(jsondata.getString("ide_reg_dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat);
                regDate.setText(regDateText);

                MyTextView customsOffice = findViewById(R.id.tv_cus_office);
                String customsOfficeText = jsondata.getString("ide_cuo_cod") + " - " + jsondata.getString("ide_cuo_nam");
                customsOffice.setText(customsOfficeText);

                MyTextView companyCode = findViewById(R.id.tv_cmp_cod);
                String companyCodeText = jsondata.getString("ide_cmp_cod");
                companyCode.setText(companyCodeText);

                MyTextView companyName = findViewById(R.id.tv_cmp_nam);
                String companyNameText = jsondata.getString("ide_cmp_nam");
                companyName.setText(companyNameText);

                MyTextView ownerCode = findViewById(R.id.tv_owner_cod);
                String ownerCodeText = jsondata.getString("ide_owner_idp");
                ownerCode.setText(ownerCodeText);

                MyTextView ownerNaem = findViewById(R.id.tv_owner_nam);
                String ownerNaemText = jsondata.getString("ide_owner_nam");
                ownerNaem.setText(ownerNaemText);

                MyTextView address = findViewById(R.id.tv_address);
                String addressText = jsondata.getString("ide_owner_adr");
                address.setText(addressText);

                JSONArray itemsArray = jsondata.getJSONArray("ce_sad_items");

                DynamicHeightViewPager itemsPager = findViewById(R.id.view_pager1);
                // The pager gets one page per item of the summary declaration.
                itemsPager.setAdapter(new ItemPagerAdapter(getSupportFragmentManager(), itemsArray, AppConstants.summaryItemPage));

                TabLayout tabLayout = findViewById(R.id.tab_layout);
                // setupWithViewPager creates the tabs from the adapter and keeps the selected tab
                // and the current page in step.
                tabLayout.setupWithViewPager(itemsPager);

                // With 0 or 1 item the tabs fill the width, with 5 or more they scroll, and with 2
                // to 4 the layout's own settings stay.
                if(itemsArray.length() <= 1){
                    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                }else if(itemsArray.length() > 4){
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }

                // This must run after setupWithViewPager, which creates the tabs being styled.
                ReceiptHelper.getInstance().setTabFonts(context, tabLayout);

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
