/*
 * Lets a user search trucks by typing a value or scanning a code, and sets the screen's language
 * and fonts. onCreate finds the views, restores the saved locale and then applies English or Khmer
 * labels according to LanguagePrefs, before wiring the scan and search buttons. A scan result
 * returns through onActivityResult and, like a typed value, goes to searchPetroleum. That method
 * posts the value with the session token and leaves the reply to a TruckCountCallback. Locale
 * preferences live in static fields shared by every instance.
 */
package com.brinetia.gdceapp.vehicle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.EmptyPlaceholder;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyEditText;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;
import com.brinetia.gdceapp.utils.SpacingItemDecoration;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.HashMap;
import java.util.Locale;

public class Petroleum extends ActivityController {

    private Button scanButton ;
    private Button searchButton;
    Context context;
    private RecyclerView recyclerView;
    private EmptyPlaceholder historyAdapter = null;
    private boolean initialized = false;
    RelativeLayout loadingLayout;
    private LinearLayout historyLayout;
    private String query = "";
    private Boolean searching = false;
    /**
     * Set by requestHistoryRefresh.
     */
    boolean refreshHistory;
    private Typeface typeface;
    private Typeface boldTypeface;

    /**
     * Always the mef1 font, whatever the language; isValidInput uses it for its message.
     */
    Typeface defaultTypeface;
    String language;
    String searchMode;

    private LanguagePrefs languageHelper;
    private MyTextView gdceNameView;
    MyEditText numberEditText;
    TextInputLayout inputLayout;

    // for translation
    private static SharedPreferences preferences;
    /**
     * The preferences and editor are static and assigned in onCreate, so saveLocale and setLocale
     * only work after onCreate has reached that point.
     */
    private static SharedPreferences.Editor preferencesEditor;
    private static Locale locale;


    /**
     * commit writes synchronously, so the choice is stored before the labels are updated.
     */
    private static void saveLocale(String lang) {
        preferencesEditor.putString("Saved Locale", lang);
        preferencesEditor.commit();
    }

    // Accepts input longer than three characters, otherwise shows a toast
    static boolean isValidInput(Petroleum petroleum, MyEditText editText) {
        // Trims first, so "  abcd " passes as "abcd" while "abc" or "    " fails.
        String value = editText.getText().toString().trim();
        if (!value.isEmpty() && value != null && value.length() > 3) {
            return true;
        }
        // The field's hint, set by updateLabels to the input_petroleum string, is appended to name
        // the field in the message.
        String message = petroleum.getString(R.string.empty_edittext) + petroleum.inputLayout.getHint();
        new AlertUtils().show("  " + message + "  ", petroleum, petroleum.defaultTypeface, 3);
        return false;
    }

    // Searches trucks matching the given value
    static void searchPetroleum(Petroleum petroleum, String value) {
        UserSession user = SessionManager.getInstance(petroleum.context).getUser();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + user.getToken());
        headers.put("Accept", "application/json");
        // The endpoint is shared; this header value selects a search by a free value.
        headers.put(AppConstants.methodHeader, "petTruckByValue");
        HashMap<String, String> params = new HashMap<>();
        params.put("value", value);
        // The TruckCountCallback receives the params and raw value along with the activity.
        // loadingLayout must already be found, which onCreate does.
        new ServerRequest(petroleum.context, AppConstants.apiUrl, Request.Method.POST, params, headers,
                new TruckCountCallback(petroleum, params, value), petroleum.loadingLayout);
    }

    private void setLocale(String lang) {
        // An empty code, as on first run with nothing saved, changes nothing: no save, no locale
        // switch and no relabel.
        if (lang.equalsIgnoreCase("")) {
            return;
        } else {
            locale = new Locale(lang);
        }
        saveLocale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Updates the base context's resources, so the getString calls in updateLabels read the
        // new language.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        updateLabels();
    }

    /**
     * Always returns true after setting the flag.
     */
    static boolean requestHistoryRefresh(Petroleum petroleum) {
        petroleum.refreshHistory = true;
        return true;
    }

    /**
     * Needs all four views found first. On the first call from onCreate boldTypeface may still be
     * null, in which case the name view keeps the default font until the second setLocale call.
     */
    private void updateLabels()
    {
        gdceNameView.setTypeface(boldTypeface);
        scanButton.setTypeface(typeface, Typeface.BOLD);
        searchButton.setTypeface(typeface, Typeface.BOLD);
        inputLayout.setTypeface(typeface);
        scanButton.setText(R.string.scan_qr_or_barcode);
        searchButton.setText(R.string.search);
        inputLayout.setHint(getString(R.string.input_petroleum));
    }


    @Override
    public void onBackPressed() {
        // Back presses go to the base class's dismissOverlay with the history panel and toolbar
        // icon, not straight to the default back handling.
        super.dismissOverlay(historyLayout, findViewById(R.id.iv_toolbar));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_search);
        this.context = this;
        languageHelper = new LanguagePrefs(getApplicationContext());
        // Sets English just before the check at the if below; the branch taken follows whatever
        // LanguagePrefs reports.
        languageHelper.setEnglish(true);
        setupToolbar(getString(R.string.petroleum_title));
        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
        this.scanButton = (Button) findViewById(R.id.scan_button);
        this.searchButton = (Button) findViewById(R.id.btnSearch);
        this.gdceNameView = (MyTextView) findViewById(R.id.name_gdce);
        this.numberEditText = (MyEditText) findViewById(R.id.editNumber);
        this.inputLayout = (TextInputLayout) findViewById(R.id.txtInputLayout);

        typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");

        this.searchButton.setTypeface(typeface, Typeface.BOLD);
        this.scanButton.setTypeface(typeface, Typeface.BOLD);

        defaultTypeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
        // The saved locale is restored first, then overwritten by the "en" or "kh" call below. For
        // example, a saved "kh" with English reported ends as "en" both on screen and in storage.
        preferences = getSharedPreferences("Locale Preference", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        setLocale(preferences.getString("Saved Locale", ""));

        if (languageHelper.isEnglish()) {
            typeface = Typeface.createFromAsset(getAssets(), "ubuntu.ttf");
            boldTypeface = Typeface.createFromAsset(getAssets(), "ubuntu_bold.ttf");
            setLocale("en");
        } else {
            typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
            boldTypeface = Typeface.createFromAsset(getAssets(), "mef2.ttf");
            setLocale("kh");
        }



        // Both listeners receive this activity. The search path can use isValidInput and
        // searchPetroleum, which are static package methods taking the activity.
        this.scanButton.setOnClickListener(new ScanButtonListener(this));
        this.searchButton.setOnClickListener(new VerifyClickListener(this));

        this.historyLayout = (LinearLayout) this.findViewById(R.id.linear_history);
        this.recyclerView = (RecyclerView) ((Activity) context).findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // SpacingItemDecoration adds the margin10 dimension between history rows.
        this.recyclerView.setHasFixedSize(true);
        final int space = context.getResources().getDimensionPixelSize(R.dimen.margin10);
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(space));

        AppUtils.getInstance().bindClickListener(findViewById(R.id.relative_layout));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The scanned text is searched as a typed value would be; a cancelled scan searches nothing.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            if (scanResult.getContents() != null) {
                searchPetroleum(this, scanResult.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
