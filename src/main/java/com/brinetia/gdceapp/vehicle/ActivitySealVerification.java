/*
 * Checks a seal number, either typed or scanned from a QR code. Scan and search clicks go to
 * listener classes that hold this activity. A scan comes back through onActivityResult, parsed by
 * ZXing's IntentIntegrator, and goes into searchBySeal. That method POSTs the number with the
 * session's bearer token and hands the response to SealVerifyResponseCallback. onCreate applies
 * any saved locale from the "Locale Preference" prefs, sets the labels, picks fonts by the
 * language flag and sets up the history RecyclerView. The static helpers take the activity as a
 * parameter and work on its fields.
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
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyEditText;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;
import com.brinetia.gdceapp.utils.SpacingItemDecoration;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.HashMap;
import java.util.Locale;

public class ActivitySealVerification extends ActivityController {


    Button scanButton;
    TextInputLayout inputLayout;
    Context context;
    MyEditText numberEdit;
    private Boolean flag = false;
    private RelativeLayout loadingLayout;
    boolean englishEnabled;
    private String text = "";
    private LanguagePrefs helper;
    private static SharedPreferences.Editor localeEditor;
    private static SharedPreferences localePreferences;
    private Button searchButton;
    private RecyclerView recyclerView;
    private LinearLayout historyLayout;
    private static Locale locale;

    Typeface secondaryTypeface;
    private Typeface typeface;
    private Typeface boldTypeface;

    // Accepts input of at least 3 characters, otherwise shows a message naming the field
    static boolean isInputValid(ActivitySealVerification activity, MyEditText editText) {
        // Trims before measuring, e.g. "  ab " becomes "ab", length 2, and is rejected.
        String input = editText.getText().toString().trim();
        if (!input.isEmpty() && input != null && input.length() >= 3) {
            return true;
        }
        // The message is the empty-field string followed by the input layout's current hint, which
        // refreshLabels sets. secondaryTypeface is only assigned in onCreate.
        String message = activity.getString(R.string.empty_edittext) + activity.inputLayout.getHint();
        AlertUtils.show("  " + message + "  ", activity, activity.secondaryTypeface, 3);
        return false;
    }

    /**
     * Only sets englishEnabled to true and always returns true.
     */
    static boolean refreshHistory(ActivitySealVerification activity) {
        activity.englishEnabled = true;
        return true;
    }

    /**
     * Reapplies the current typeface and reloads the hint and button texts from resources, so it
     * reflects whatever locale and font are active when called.
     */
    private void refreshLabels() {
        scanButton.setTypeface(typeface, 1);
        searchButton.setTypeface(typeface, 1);
        inputLayout.setTypeface(typeface);

        inputLayout.setHint(getString(R.string.hint_scan_seal));
        searchButton.setText(R.string.search);
        scanButton.setText(R.string.scan_only_qr);
    }

    /**
     * Needs a logged-in session, because the user object's token is read without a check.
     * SessionManager.getInstance is called before the static getUser.
     */
    public final void searchBySeal(String sealNumber) {
        SessionManager.getInstance(context);
        UserSession session = SessionManager.getUser();

        HashMap<String, String> header = new HashMap<>();
        header.put("Accept", "application/json");
        header.put("Authorization", "Bearer " + session.getToken());
        HashMap<String, String> params = new HashMap<>();
        params.put("seal_number", sealNumber);

        // The ServerRequest is not kept. The callback receives this activity, the seal number and
        // the same params map, and the loading layout is passed along.
        new ServerRequest(context, AppConstants.searchSealUrl, Request.Method.POST,
                params, header, new SealVerifyResponseCallback(this, sealNumber, params), loadingLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for request codes that are not the scanner's, so those
        // results fall through to super.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (intentResult != null) {
            String contents = intentResult.getContents();
            // Null contents means the scan was cancelled; instead of a search, a fixed message is
            // shown.
            if (contents != null) {
                searchBySeal(contents);
                return;
            }
            AlertUtils.show("បិទការស្កែន", this, null, 1);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // Back is delegated to dismissOverlay with the history layout and toolbar icon rather than
        // finishing directly.
        super.dismissOverlay(historyLayout, findViewById(R.id.iv_toolbar));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_scan_search);

        context = this;
        helper = new LanguagePrefs(this.getApplicationContext());
        // Sets the flag to false before the isEnglish check further down.
        helper.setEnglish(false);
        setupToolbar(getString(R.string.home_menu_scan_seal));

        loadingLayout = findViewById(R.id.layout_loading);
        scanButton = findViewById(R.id.scan_button);
        searchButton = findViewById(R.id.btnSearch);
        numberEdit = findViewById(R.id.editNumber);
        inputLayout = findViewById(R.id.txtInputLayout);

        // This typeface only serves the buttons until the language check below replaces it.
        this.typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
        scanButton.setTypeface(typeface, 1);
        searchButton.setTypeface(typeface, 1);
        scanButton.setText(R.string.scan_only_qr);
        secondaryTypeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");

        localePreferences = getSharedPreferences("Locale Preference", MODE_PRIVATE);
        localeEditor = localePreferences.edit();

        // An empty default means no saved locale, and only a non-empty code is applied.
        String savedLanguage = localePreferences.getString("Saved Locale", "");
        if (!savedLanguage.equalsIgnoreCase("")) {
            locale = new Locale(savedLanguage);
            // Writes back the same value it just read; commit is synchronous.
            localeEditor.putString("Saved Locale", savedLanguage);
            localeEditor.commit();
            Locale.setDefault(locale);
            // Updating the base context's resources makes later getString calls, including those
            // in refreshLabels, resolve for the saved locale.
            final Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
            refreshLabels();
        }
        // English selects the ubuntu regular and bold fonts, otherwise mef1 and mef2.
        if (helper.isEnglish()) {
            this.typeface = Typeface.createFromAsset(getAssets(), "ubuntu.ttf");
            boldTypeface = Typeface
                    .createFromAsset(getAssets(), "ubuntu_bold.ttf");
        } else {
            this.typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
            boldTypeface = Typeface.createFromAsset(getAssets(), "mef2.ttf");
        }

        scanButton.setOnClickListener(new SealScanClickListener(this));
        searchButton.setOnClickListener(new SealVerifyClickListener(this));

        // Runs even if the locale branch already called it, so the labels pick up the typeface
        // chosen just above.
        refreshLabels();

        historyLayout = findViewById(R.id.linear_history);
        // The cast works because context was set to this activity.
        recyclerView = ((Activity) context).findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        int spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.margin10);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
        AppUtils.getInstance().bindClickListener(findViewById(R.id.relative_layout));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
