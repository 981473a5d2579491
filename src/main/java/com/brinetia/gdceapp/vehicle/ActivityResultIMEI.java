/*
 * Renders an IMEI check result passed as a JSON string under "data" in the intent's map extra. It
 * shows a blockchain status message with one of three icons, two fixed info rows, and one row per
 * IMEI coloured by its validity flag. Each row is inflated from item_inflate_imei and appended to
 * infoContainer or imeiContainer in the order the data arrives. Nothing is fetched here. Without
 * the map extra the screen keeps its layout defaults, and a JSONException stops filling at the row
 * it reached while earlier rows stay.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyTextView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityResultIMEI extends ActivityController {
    /**
     * Static, so it is shared by every instance and simply reassigned on each create.
     */
    private static SharedPreferences preferences;
    private Context context;
    private MyTextView blockChainText;
    private ImageView errorIcon;
    private LinearLayout imeiContainer;
    private LinearLayout infoContainer;
    private LanguagePrefs languageHelper;
    private RelativeLayout loadingLayout;
    private ImageView unverifyIcon;
    private ImageView verifyIcon;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_result_imei);
        this.context = this;
        LanguagePrefs prefs = new LanguagePrefs(getApplicationContext());
        this.languageHelper = prefs;
        prefs.setEnglish(true);
        setupToolbar(getString(R.string.activity_result_imei));
        this.loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
        this.infoContainer = (LinearLayout) findViewById(R.id.linear_inflate);
        this.imeiContainer = (LinearLayout) findViewById(R.id.linear_inflate_imei);
        this.blockChainText = (MyTextView) findViewById(R.id.tv_block_chain);
        this.verifyIcon = (ImageView) findViewById(R.id.iv_imei_verify);
        this.unverifyIcon = (ImageView) findViewById(R.id.iv_imei_unverify);
        this.errorIcon = (ImageView) findViewById(R.id.iv_imei_error);
        preferences = getSharedPreferences("Locale Preference", MODE_PRIVATE);
        HashMap hashMap = AppUtils.getMapExtra(getIntent());
        // The info loop below reads indices 0 and 1, so this array needs at least two entries.
        String[] labels = getResources().getStringArray(R.array.basic_imei);
        if (hashMap != null) {
            try {
                JSONObject jSONObject = new JSONObject((String) hashMap.get("data"));
                JSONObject blockchainStatus = jSONObject.getJSONObject("blockchain_status");
                // A fixed suffix is appended to the server's message text.
                this.blockChainText.setText(blockchainStatus.getString("message") + " by Acme Blockchain v1");
                // Each branch shows one icon, hides a second directly and leaves the third here,
                // so exactly one of the three ends visible. For status 2, errorIcon shows,
                // verifyIcon hides and unverifyIcon is hidden below.
                ImageView imageView;
                // Status 0 shows the unverified icon, 1 shows the verified icon, and any other
                // value shows the error icon.
                int status = blockchainStatus.getInt("status");
                if (status == 0) {
                    this.unverifyIcon.setVisibility(View.VISIBLE);
                    this.verifyIcon.setVisibility(View.GONE);
                    imageView = this.errorIcon;
                } else if (status == 1) {
                    this.verifyIcon.setVisibility(View.VISIBLE);
                    this.unverifyIcon.setVisibility(View.GONE);
                    imageView = this.errorIcon;
                } else {
                    this.errorIcon.setVisibility(View.VISIBLE);
                    this.verifyIcon.setVisibility(View.GONE);
                    imageView = this.unverifyIcon;
                }
                imageView.setVisibility(View.GONE);
                // Values pair with labels by index: label 0 gets gds_ds3 and label 1 gets serial.
                String[] values = {jSONObject.getString("gds_ds3"), jSONObject.getString("serial")};
                for (int i = 0; i < 2; i++) {
                    // Inflating with a null parent means the item root's layout_ attributes are
                    // not applied until addView gives it default params.
                    View inflate = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.item_inflate_imei, null);
                    MyTextView textView = (MyTextView) inflate.findViewById(R.id.tv_label);
                    MyTextView textView2 = (MyTextView) inflate.findViewById(R.id.tv_value);
                    textView.setText(labels[i]);
                    textView2.setText(values[i]);
                    this.infoContainer.addView(inflate);
                }
                // An empty "imeis" array adds no rows and leaves imeiContainer empty.
                JSONArray jSONArray = jSONObject.getJSONArray("imeis");
                for (int i = 0; i < jSONArray.length(); i++) {
                    View itemView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.item_inflate_imei, null);
                    MyTextView labelView = (MyTextView) itemView.findViewById(R.id.tv_label);
                    MyTextView valueView = (MyTextView) itemView.findViewById(R.id.tv_value);
                    JSONObject imei = jSONArray.getJSONObject(i);
                    labelView.setText(imei.getString("name"));
                    valueView.setText(imei.getString("imei"));
                    // A missing "valid" key throws JSONException, which ends the loop with earlier
                    // IMEI rows kept.
                    if (imei.getBoolean("valid")) {
                        valueView.setTextColor(getResources().getColor(R.color.success));
                    } else {
                        valueView.setTextColor(getResources().getColor(R.color.red));
                    }
                    this.imeiContainer.addView(itemView);
                }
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
