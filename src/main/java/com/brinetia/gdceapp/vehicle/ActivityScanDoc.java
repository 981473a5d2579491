/*
 * Hosts a scan button and a pager built by ScanPagerAdapter with the session token. A scan's
 * contents are appended to documentInfoUrl and fetched with a bearer token, and the reply goes to
 * ScanDocResponseCallback. The static AppConstants.openReceiveHistory flag links it to the receive
 * screen. When the flag is set, onResume restarts the activity, and the new onCreate clears the
 * flag and opens pager page 1.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.HashMap;

public class ActivityScanDoc extends ActivityController {
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    Button button;
    Context context;
    String currentValue = "";
    private RelativeLayout loadingLayout;
    private TabLayout tabLayout;
    private Typeface typeface;
    private Typeface typefaceBold;
    private Typeface typefaceIcon;
    private ViewPager viewPager;
    private Boolean isLoaded = Boolean.FALSE;
    private LanguagePrefs languageHelper;

    /**
     * A new adapter is built on each call, and the page is selected before the tab strip is
     * linked, so the tabs open on that position.
     */
    private void setupPager(int position) {
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        SessionManager.getInstance(this);
        // getInstance runs first on the line above, and getUser is read after it; the adapter gets
        // the token from that session.
        UserSession session = SessionManager.getUser();
        viewPager.setAdapter(new ScanPagerAdapter(this.context, getSupportFragmentManager(), session.getToken()));
        viewPager.setCurrentItem(position);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    /**
     * Zero transitions on both sides make the finish-and-relaunch of the same intent look like an
     * in-place reload.
     */
    public final void restart() {
        finish();
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // IntentIntegrator returns null for request codes that are not its own, and those results
        // fall through to super below.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means no code was read, so an alert is shown and no request is sent.
            if (result.getContents() == null) {
                AlertUtils.show("\u1794\u17b7\u1791\u1780\u17b6\u179a\u179f\u17d2\u1780\u17c2\u1793", this, null, 1);
                return;
            }
            // The scanned text is appended to the URL as is, and String.valueOf leaves a String
            // unchanged.
            String parts = result.getContents();
            SessionManager.getInstance(this.context);
            UserSession session = SessionManager.getUser();
            HashMap headers = new HashMap();
            headers.put("Accept", "application/json");
            headers.put("Authorization", "Bearer " + session.getToken());
            // Params stay empty because the GET carries the document id in the URL.
            HashMap params = new HashMap();
            new ServerRequest(this.context, AppConstants.documentInfoUrl.concat(String.valueOf(parts)), Request.Method.GET, params, headers, new ScanDocResponseCallback(this, parts), this.loadingLayout);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_doc);
        this.context = this;
        LanguagePrefs prefs = new LanguagePrefs(getApplicationContext());
        this.languageHelper = prefs;
        prefs.setEnglish(true);
        setupToolbar(getString(R.string.home_menu_scan_doc));
        this.loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
        this.button = (Button) findViewById(R.id.scan_button);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        this.typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
        this.button.setTypeface(this.typeface, 1);
        this.typefaceIcon = Typeface.createFromAsset(getAssets(), "mef1.ttf");
        SharedPreferences sharedPreferences = getSharedPreferences("Locale Preference", MODE_PRIVATE);
        preferences = sharedPreferences;
        editor = sharedPreferences.edit();
        // The ubuntu font pair is used when the helper reports English, and the mef1/mef2 pair
        // otherwise.
        if (this.languageHelper.isEnglish()) {
            this.typeface = Typeface.createFromAsset(getAssets(), "ubuntu.ttf");
            this.typefaceBold = Typeface.createFromAsset(getAssets(), "ubuntu_bold.ttf");
        } else {
            this.typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
            this.typefaceBold = Typeface.createFromAsset(getAssets(), "mef2.ttf");
        }
        this.button.setOnClickListener(new ScanDocClickListener(this));
        // The flag is cleared before the pager is built, so the next onResume does not restart
        // again.
        if (AppConstants.openReceiveHistory) {
            AppConstants.openReceiveHistory = false;
            setupPager(1);
            return;
        }
        setupPager(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload once a document has been received
        if (AppConstants.openReceiveHistory) {
            // restart finishes this instance, and the new onCreate clears the flag, so one reload
            // happens per receipt.
            restart();
        }
    }
}
