/*
 * Fills a local-goods receipt screen from a map passed in the intent extras. The map's "data"
 * entry is parsed as JSON, and its fields are written into text views in layout order:
 * registration, customs office, company, owner, receipt, amounts, seizure references, transport
 * and other references. Dates from the server are reformatted from "yyyy-MM-dd HH:mm:ss" to
 * AppConstants.dateFormat. The "ce_sad_items" array then drives a tabbed item pager. The screen's
 * text is set only once, in onCreate.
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

/**
 * The receipt for local goods.
 */

public class ActivityLocalGoods extends ActivityController {

	/** The context. */
	private Context context;
	
	/** The loading controller. */
	private LanguagePrefs loadingController;
	
	/** The loaded. */
	private Boolean loaded = false;
	
	/** The layout loading. */
	private RelativeLayout loadingLayout;
	private static SharedPreferences prefs;

	private String message = "";

    @Override
	public void onBackPressed() {
		super.onBackPressed();
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_goods);

		context = this;

		// The language preference is set to English on the application context before any field
		// text is set.
		loadingController = new LanguagePrefs(getApplicationContext());
		loadingController.setEnglish(true);

		setupToolbar(getString(R.string.activity_local_goods));

		loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);

		prefs = getSharedPreferences("Locale Preference", MODE_PRIVATE);

		// When the intent carries no map extra, receipt is null, nothing is parsed, and every view
		// keeps the text from its layout.
		HashMap receipt = AppUtils.getInstance().getMapExtra(getIntent());
		if(receipt != null){
			try {
				// The "data" value is cast to String and parsed as one JSON object. Every read
				// below uses getString or getJSONArray, so one missing key throws JSONException
				// and stops all the filling after it.
				JSONObject data = new JSONObject((String) receipt.get("data"));
				String registeredDate = AppUtils.getInstance().formatDate(data.getString("ide_reg_dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat);
				((MyTextView) findViewById(R.id.tv_reg_nbr)).setText(data.getString("ide_reg_yer") + " " +  data.getString("ide_reg_ser") + "-" +  data.getString("ide_reg_nbr") + " " + registeredDate);
				((MyTextView) findViewById(R.id.tv_cus_office)).setText(data.getString("ide_cuo_cod") + " - " + data.getString("ide_cuo_nam"));

				((MyTextView) findViewById(R.id.tv_type)).setText(data.getString("ide_reg_typ"));
				((MyTextView) findViewById(R.id.tv_cmp_cod)).setText(data.getString("ide_cmp_cod"));
				// Registration and receipt numbers are both built as year, space, series, dash,
				// number, space, formatted date. With year Y, series S and number N, that gives "Y
				// S-N " followed by the date.
				String companyName = data.getString("ide_cmp_nam");
				((MyTextView) findViewById(R.id.tv_cmp_nam)).setText(companyName);
				((MyTextView) findViewById(R.id.tv_owner_cod)).setText(data.getString("ide_owner_idp"));
				((MyTextView) findViewById(R.id.tv_owner_nam)).setText(data.getString("ide_owner_nam"));
				((MyTextView) findViewById(R.id.tv_address)).setText(data.getString("ide_owner_adr"));

				String receiptDate = AppUtils.getInstance().formatDate(data.getString("ide_rcp_dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat);
				((MyTextView) findViewById(R.id.tv_rcp_nbr)).setText( data.getString("ide_rcp_yer") + " " +  data.getString("ide_rcp_ser") + "-" +  data.getString("ide_rcp_nbr") + " " + receiptDate);


				((MyTextView) findViewById(R.id.tv_total_amt)).setText(data.getString("vgs_cif") + " " + data.getString("inv_cur_cod"));
				((MyTextView) findViewById(R.id.tv_exch_rate)).setText(data.getString("inv_cur_rat"));
				((MyTextView) findViewById(R.id.tv_total_tax)).setText(data.getString("vgs_inv_amt_fcx") + " KHR");

				((MyTextView) findViewById(R.id.tv_ref_sei_rec)).setText(data.getString("ref_sei_rec"));
				String sei_rec_date = AppUtils.getInstance().formatDate(data.getString("ref_sei_rec_dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat);
				((MyTextView) findViewById(R.id.tv_ref_sei_rec_dat)).setText(sei_rec_date);


				((MyTextView) findViewById(R.id.tv_ref_sei_dec)).setText(data.getString("ref_sei_dec"));
				String sei_dec_date = AppUtils.getInstance().formatDate(data.getString("ref_sei_dec_dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat);
				((MyTextView) findViewById(R.id.tv_ref_sei_dec_dat)).setText(sei_dec_date);


				((MyTextView) findViewById(R.id.tv_trk_ide)).setText(ReceiptHelper.getInstance().getDisplayOrNA(data.getString("trd_tex")));



				((MyTextView) findViewById(R.id.tv_loc_from)).setText(ReceiptHelper.getInstance().getDisplayOrNA(data.getString("loc_from")));
				// The departure date row is filled only when loc_from_dat is non-empty. The time
				// is appended after a space. Otherwise tv_from_date keeps its layout text.
				if(!AppUtils.getInstance().isEmpty(data.getString("loc_from_dat"))){
					String startDateTextView = AppUtils.getInstance().formatDate(data.getString("loc_from_dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat);
					((MyTextView) findViewById(R.id.tv_from_date)).setText(ReceiptHelper.getInstance().getDisplayOrNA(startDateTextView + " " + data.getString("loc_from_tim")));
				}

				//to date
				((MyTextView) findViewById(R.id.tv_loc_arrived)).setText(ReceiptHelper.getInstance().getDisplayOrNA(data.getString("loc_to")));
				// The arrival row follows the same rule, using loc_to_dat and loc_to_tim.
				if(!AppUtils.getInstance().isEmpty(data.getString("loc_to_dat"))){
					String endDateTextView = AppUtils.getInstance().formatDate(data.getString("loc_to_dat"), "yyyy-MM-dd HH:mm:ss", AppConstants.dateFormat);
					((MyTextView) findViewById(R.id.tv_arrived_date)).setText(ReceiptHelper.getInstance().getDisplayOrNA(endDateTextView + " " + data.getString("loc_to_tim")));

				}


				((MyTextView) findViewById(R.id.tv_reference)).setText(ReceiptHelper.getInstance().getDisplayOrNA(data.getString("oth_ref")));

				((MyTextView) findViewById(R.id.tv_other)).setText(ReceiptHelper.getInstance().getDisplayOrNA(data.getString("other")));

				// media view item or pictures.
				JSONArray media = data.getJSONArray("ce_sad_items");
				// The pager adapter gets the whole items array plus the local-goods page type, and
				// setupWithViewPager then builds one tab per pager page.
				DynamicHeightViewPager viewPager1 = (DynamicHeightViewPager) findViewById(R.id.view_pager1);
				viewPager1.setAdapter(new ItemPagerAdapter(this.getSupportFragmentManager(), media, AppConstants.localGoodsItemPage));
				TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
				tabLayout.setupWithViewPager(viewPager1);

				// Tab layout depends on the item count. With 0 or 1 item the tab fills the width;
				// 2 to 4 items keep the default settings; 5 or more items switch to scrollable
				// tabs. For example, 6 items make scrollable tabs.
				if(media.length() <= 1){
					tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
				}else if(media.length() > 4){
					tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
				}
				// set tab font
				ReceiptHelper.getInstance().setTabFonts(context, tabLayout);


			} catch (JSONException e) {
				// After the stack trace is printed, views set before the failing field keep their
				// new text and the rest stay as laid out. No tabs are built if the failure comes
				// before the pager setup.
				e.printStackTrace();
			}


		}



	}


	@Override
	protected void onResume() {
		super.onResume();

	}
}
