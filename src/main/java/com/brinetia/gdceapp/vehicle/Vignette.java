/*
 * Vehicle lookup screen. Three toggle buttons choose whether the input is a vignette, engine or
 * chassis number. The search button checks the input and POSTs it to the mobile API with a bearer
 * token and a method header chosen from that type. The result goes to VignetteSearchCallback,
 * built with this activity, the type, the params and the number. onCreate wires the views, selects
 * the vignette type by default, restores the saved locale, then sets the locale again from
 * LanguagePrefs and sets up the results list.
 */
package com.brinetia.gdceapp.vehicle;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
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

import java.util.HashMap;
import java.util.Locale;

public class Vignette extends ActivityController implements View.OnClickListener {

    private Button engineButton, chassisButton, vignetteButton;
    private Button searchButton;
    /**
     * One of "V", "E" or "C", set by the toggle buttons; at search time it picks the method header
     * value.
     */
    private String searchType;
    /**
     * Set to null just before each search request is sent.
     */
    String pendingResponse;
    private Typeface primaryFont, boldFont, mefFont;
    private MyTextView titleText;
    private MyEditText searchInput;
    private TextInputLayout inputLayout;
    /**
     * Set to this activity in onCreate; used for the request, the session and the recycler setup.
     */
    Context context;
    private LanguagePrefs settings;
    private RelativeLayout inputContainer, loadingLayout;
    /**
     * These three are static, so they are shared by every instance; setLocale and the static
     * saveLocale both depend on them.
     */
    private static Locale locale;
    private static SharedPreferences modulePrefs, localePrefs;
    private static SharedPreferences.Editor localeEditor;
    final int sdkVersion = Build.VERSION.SDK_INT;
    private boolean busy = false;
    private EmptyPlaceholder adapter = null;
    private String lastInput = "";
    private Boolean isLoading = false;
    private int counter = 0;
    /**
     * Copied from searchType after each toggle tap and in onCreate; the search and default
     * branches return before it is updated.
     */
    private String lastSearchType = "";
    private LinearLayout historyLayout;
    private RecyclerView resultsRecycler;
    /**
     * Method name sent under headerName, set from the type on each search and empty until the
     * first one. A type other than the three letters leaves the previous value in place.
     */
    String searchMethod = "";
    /**
     * Header key under which searchMethod travels with each request.
     */
    private String headerName = "X-GDCE-MOBILE-METHOD";
    /**
     * Set to true by resetSearch and not cleared anywhere in this class.
     */
    boolean resultsShown;

    /**
     * An empty code returns early, so a missing saved value leaves the current locale as it is.
     * Otherwise the code is saved, made the JVM default and pushed into the base context's
     * resources, and then texts and fonts are reapplied so visible labels use the new
     * configuration. applyTexts touches the views, so this must run after onCreate has found them.
     */
    private void setLocale(String lang) {
        if (lang.equalsIgnoreCase("")) {
            return;
        }
        locale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        applyTexts();

    }

    /**
     * Relies on the static localeEditor, which onCreate assigns before the first setLocale call;
     * commit writes synchronously.
     */
    private static void saveLocale(String lang) {
        String langPref = "Saved Locale";
        localeEditor.putString(langPref, lang);
        localeEditor.commit();
    }

    /**
     * Reapplies fonts and string resources after a locale change. The hint always resets to the
     * vignette hint, whichever type is currently selected.
     */
    private void applyTexts() {

        titleText.setTypeface(boldFont);
        engineButton.setTypeface(primaryFont, Typeface.BOLD);
        vignetteButton.setTypeface(primaryFont, Typeface.BOLD);
        chassisButton.setTypeface(primaryFont, Typeface.BOLD);
        searchButton.setTypeface(primaryFont, Typeface.BOLD);
        inputLayout.setTypeface(primaryFont);

        vignetteButton.setText(R.string.vignette_no);
        engineButton.setText(R.string.engine_no);
        chassisButton.setText(R.string.chassis_no);
        inputLayout.setHint(getString(R.string.hint_vignette_no));
        searchButton.setText(R.string.search);
    }

    /**
     * After a found vehicle: marks that a result was shown and clears the input for the next
     * search.
     */
    void resetSearch() {
        resultsShown = true;
        searchInput.setText("");
    }

    @Override
    public void onBackPressed() {
        // Back goes through ActivityController.dismissOverlay with the history layout and the
        // toolbar view; super.onBackPressed is not called here.
        super.dismissOverlay(historyLayout, findViewById(R.id.iv_toolbar));
    }

    // ──────────────────────────────────────────────────────────────────────
    // UI EVENTS
    // ──────────────────────────────────────────────────────────────────────

    @Override
    public void onClick(View view) {
        // Each toggle case restyles all three buttons so only the tapped one uses its selected
        // drawable (left, centre or right) and colour, sets the matching hint and searchType, and
        // then breaks to record lastSearchType. The search and default cases return instead.
        switch (view.getId()) {
            case R.id.btnChassis:
                chassisButton
                        .setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.right_button_selected));
                chassisButton.setTextColor(getResources().getColor(
                        R.color.button_selected_text_color));
                vignetteButton.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.normal_left_button));
                vignetteButton.setTextColor(getResources().getColor(
                        R.color.colorAccent));
                engineButton.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.normal_center_button));
                engineButton.setTextColor(getResources().getColor(
                        R.color.colorAccent));
                inputLayout.setHint(getString(R.string.input_chassis_no));
                searchType = "C";
                break;

            case R.id.btnEngine:
                engineButton
                        .setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.center_button_selected));
                engineButton.setTextColor(getResources().getColor(
                        R.color.button_selected_text_color));
                vignetteButton.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.normal_left_button));
                vignetteButton.setTextColor(getResources().getColor(
                        R.color.colorAccent));
                chassisButton.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.normal_right_button));
                chassisButton.setTextColor(getResources().getColor(
                        R.color.colorAccent));
                inputLayout.setHint(getString(R.string.input_engine_no));
                searchType = "E";
                break;

            case R.id.btnVignette:
                vignetteButton
                        .setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.left_button_selected));
                vignetteButton.setTextColor(getResources().getColor(
                        R.color.button_selected_text_color));
                engineButton.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.normal_center_button));
                engineButton.setTextColor(getResources().getColor(
                        R.color.colorAccent));
                chassisButton.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.normal_right_button));
                chassisButton.setTextColor(getResources().getColor(
                        R.color.colorAccent));
                inputLayout.setHint(getString(R.string.hint_vignette_no));
                searchType = "V";
                break;

            case R.id.btnSearch:

                // Input must be non-empty and at least 3 characters after trimming; " ab " trims
                // to 2 and is refused with a message that ends in the current hint.
                boolean isValid = true;
                if (searchInput.getText().toString().trim().isEmpty()
                        || searchInput.getText().toString().trim() == null
                        || searchInput.getText().toString().trim()
                        .toString().trim().length() < 3) {

                    isValid = false;
                    String message = getString(R.string.empty_edittext_vehicle)
                            + inputLayout.getHint();
                    // The message is padded with two spaces on each side and shown in mefFont.
                    AlertUtils.show("  "+message+"  ", this, mefFont, 3);
                }

                if (isValid) {
                    String type = searchType;
                    String number = searchInput.getText().toString().trim();

                    // Get user token
                    SessionManager session = SessionManager.getInstance(Vignette.this);
                    // The stored user's token goes into the Authorization header as a bearer
                    // value.
                    UserSession user = session.getUser();

                    // Prepare headers
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Accept", "application/json");
                    headers.put("Authorization", "Bearer " + user.getToken());

                    // The letter selects the API method: V gives vehicleByVignette, E gives
                    // vehicleByEngine, C gives vehicleByChasis.
                    switch (type) {
                        case "V":
                            searchMethod = "vehicleByVignette";
                            break;
                        case "E":
                            searchMethod = "vehicleByEngine";
                            break;
                        case "C":
                            searchMethod = "vehicleByChasis";
                            break;
                    }

                    headers.put(headerName, searchMethod);

                    // Prepare params
                    HashMap<String, String> params = new HashMap<>();
                    params.put("value", number);


                    // Cleared so that no earlier search's response is left in place while this
                    // request runs.
                    pendingResponse = null;
                    // Perform server request
                    new ServerRequest(
                            context,
                            AppConstants.mobileApiUrl,
                            Request.Method.POST,
                            params, headers,
                            new VignetteSearchCallback(this, type, params, number),
                            loadingLayout);

                }
                // Returning here keeps a search tap from changing lastSearchType.
                return;

            default:
                return;
        }

        lastSearchType = searchType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vignette);

        context = Vignette.this;

        settings = new LanguagePrefs(getApplicationContext());
        // English is switched off here, before isEnglish is read further down.
        settings.setEnglish(false);


            setupToolbar(getString(R.string.vignette_title));

        modulePrefs = getSharedPreferences("module", MODE_PRIVATE);

        inputContainer = (RelativeLayout) findViewById(R.id.relate_input);
        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);

        engineButton = (Button) findViewById(R.id.btnEngine);
        chassisButton = (Button) findViewById(R.id.btnChassis);
        vignetteButton = (Button) findViewById(R.id.btnVignette);
        searchButton = (Button) findViewById(R.id.btnSearch);

        titleText = (MyTextView) findViewById(R.id.name_gdce);
        searchInput = (MyEditText) findViewById(R.id.editNumber);

        inputLayout = (TextInputLayout) findViewById(R.id.txtInputLayout);

        engineButton.setOnClickListener(this);
        chassisButton.setOnClickListener(this);
        vignetteButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // This initial styling matches the vignette case in onClick, so the searchType "V" below
        // agrees with what the buttons show.
        vignetteButton.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.left_button_selected));
        vignetteButton.setTextColor(getResources().getColor(R.color.button_selected_text_color));
        engineButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_center_button));
        engineButton.setTextColor(getResources().getColor(R.color.colorAccent));
        chassisButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_right_button));
        chassisButton.setTextColor(getResources().getColor(R.color.colorAccent));

        searchType = "V";
        lastSearchType = searchType;


        // Locale
        localePrefs = getSharedPreferences("Locale Preference", MODE_PRIVATE);
        localeEditor = localePrefs.edit();
        // Restores the saved code; on a first launch the default empty string makes setLocale
        // return at once.
        setLocale(localePrefs.getString("Saved Locale", ""));


        // mefFont is loaded in both branches, because the short-input alert always uses it.
        mefFont = Typeface.createFromAsset(getAssets(), "mef1.ttf");
        if (settings.isEnglish()) {
            primaryFont = Typeface.createFromAsset(getAssets(), "ubuntu.ttf");
            boldFont = Typeface.createFromAsset(getAssets(), "ubuntu_bold.ttf");
            // This second setLocale overrides the one restored from preferences and saves the new
            // code in its place.
            setLocale("en");
        } else {
            primaryFont = Typeface.createFromAsset(getAssets(), "mef1.ttf");
            boldFont = Typeface.createFromAsset(getAssets(), "mef2.ttf");
            setLocale("kh");
        }



        historyLayout = (LinearLayout) findViewById(R.id.linear_history);
        // context is this activity, so the cast holds.
        resultsRecycler = (RecyclerView) ((Activity) context).findViewById(R.id.recycler_view);
        // The results list is vertical, fixed-size, and spaced by the margin10 dimension between
        // items.
        resultsRecycler.setLayoutManager(new LinearLayoutManager(context));
        resultsRecycler.setHasFixedSize(true);
        int spacing10 = context.getResources().getDimensionPixelSize(R.dimen.margin10);
        resultsRecycler.addItemDecoration(new SpacingItemDecoration(spacing10));

        // Bind click listener on the root layout
        AppUtils.getInstance().bindClickListener(findViewById(R.id.relative_layout));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
