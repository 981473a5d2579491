/*
 * Search form for transport documents by letter number, plate number or container. onCreate sets
 * fonts and the locale, wires the search button, the type radio group and the history list, and at
 * once posts for the office list, whose reply goes to TransportDocCuoResponseCallback. loadPlaces
 * fetches the place list by GET for TransportDocProvinceResponseCallback. The static helpers take
 * the activity as an argument and read or set its package-visible fields, so officeCode, placeCode
 * and placeName must hold the current choices before searchTransportDoc builds a request.
 */
package com.brinetia.gdceapp.vehicle;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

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
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;

public class ActivityTransportDoc extends ActivityController {
    RelativeLayout loadingLayout;
    Context context;

    MyEditText numberEditText;
    TextInputLayout inputLayout;
    Spinner provinceSpinner;
    SearchableSpinner officeSpinner;
    LinearLayout letterLayout;
    private LinearLayout historyLayout;
    private RecyclerView recyclerView;

    String officeName;
    String officeCode;
    String placeName;
    String placeCode;

    /**
     * Starts as "letter", one of the three type strings searchTransportDoc recognises.
     */
    String searchType = "letter";
    private Button searchButton;

    int selectedProvince;
    RadioGroup toggleGroup;
    RadioButton letterRadio;
    RadioButton plateRadio;
    RadioButton containerRadio;

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    /**
     * Static, so the locale last set by any instance is the one held here.
     */
    private static Locale locale;

    private Typeface typeface;
    private Typeface boldTypeface;
    Typeface typefaceFallback;

    boolean searched;

    private LanguagePrefs sessionPrefs;
    private EmptyPlaceholder adapter = null;

    private boolean busy = false;
    private String lastQuery = "";
    private Boolean pending = false;

    /** Header for type of request to server */
    String methodHeader = "X-GDCE-MOBILE-METHOD";

    /** Method name sent in the method header */
    String methodName = "";
    /**
     * Set by searchTransportDoc to the office code for letter searches or to the place name for
     * plate searches; container searches leave it unchanged.
     */
    String lastValue = "";

    JSONArray provinces;
    JSONArray offices;


    @Override
    public void onBackPressed()
    {
        // Back is routed to dismissOverlay with the history layout and the toolbar icon instead of
        // the default back handling.
        super.dismissOverlay(historyLayout, findViewById(R.id.iv_toolbar));
    }

    /**
     * Sends one search with the session token. The type picks the method header and extra params,
     * e.g. "plate" sends header transportDocsByPlateNumber with value, place_code and place_name.
     * Any other string leaves methodName as the previous search set it and sends only value. type
     * must not be null, since equals is called on it.
     */
    static void searchTransportDoc(ActivityTransportDoc activity, String type, String value) {
        UserSession session = SessionManager.getInstance(activity.context).getUser();
        String token = session.getToken();

        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", "Bearer " + token);
        headerParams.put("Accept", "application/json");

        HashMap<String, String> params = new HashMap<>();
        params.put("value", value);
        if (type.equals("letter")) {
            activity.methodName = "transportDocsByID";
            params.put("office_code", activity.officeCode);
            activity.lastValue = activity.officeCode;
        } else if (type.equals("plate")) {
            activity.methodName = "transportDocsByPlateNumber";
            params.put("place_code", activity.placeCode);
            params.put("place_name", activity.placeName);
            activity.lastValue = activity.placeName;
        } else if (type.equals("container")) {
            activity.methodName = "transportDocsByContainer";
            params.put("value", value);
        }
        // Added after the branch so the header carries the method name just chosen.
        headerParams.put(activity.methodHeader, activity.methodName);

        // TransportDocCallback receives the exact params map sent and the raw search value.
        new ServerRequest(activity.context, AppConstants.mobileApiUrl, Request.Method.POST, params, headerParams, new TransportDocCallback(activity, params, value), activity.loadingLayout);
    }

    private static void saveLocale(String lang)
    {
        // editor is static and assigned in onCreate, so this works only after onCreate has
        // obtained it; commit writes synchronously.
        editor.putString("Saved Locale", lang);
        editor.commit();
    }

    /**
     * Accepts trimmed text longer than 3 characters, e.g. "AB12" passes and "AB1" fails. On
     * failure it shows an alert drawn with typefaceFallback and returns false.
     */
    static boolean validateInput(ActivityTransportDoc activity, MyEditText editText) {
        String text = editText.getText().toString().trim();
        if (!text.isEmpty() && text != null && text.length() > 3) {
            return true;
        }
        // The message is the empty-field string with inputLayout.getHint() appended.
        String message = activity.getString(R.string.empty_edittext) + activity.inputLayout.getHint();
        AlertUtils.show("  " + message + "  ", activity, activity.typefaceFallback, 3);
        return false;
    }

    private void setLocale(String language) {
        // An empty saved value, as on first run, returns without saving, changing the locale or
        // touching the search button.
        if(language.equalsIgnoreCase("")) return;

        locale = new Locale(language);
        saveLocale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // The base context's resources switch to the new locale, so later getString calls here
        // follow it; updateSearchButton then reapplies the current typeface and reloads the search
        // label.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        // Needs searchButton and inputLayout to exist; onCreate finds them before its first
        // setLocale call.
        updateSearchButton();
    }

    /**
     * Sends an empty GET with the session token only, unlike the office request in onCreate, which
     * may use AppConstants.currentSearch.
     */
    static void loadPlaces(ActivityTransportDoc activity) {
        UserSession session = SessionManager.getInstance(activity).getUser();

        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("Accept", "application/json");
        headerParams.put("Authorization", "Bearer " + session.getToken());
        HashMap<String, String> params = new HashMap<>();

        new ServerRequest(activity.context, AppConstants.placesUrl, Request.Method.GET, params, headerParams, new TransportDocProvinceResponseCallback(activity), activity.loadingLayout);
    }

    private void updateSearchButton(){
        searchButton.setTypeface(typeface, Typeface.BOLD);
        inputLayout.setTypeface(typeface);
        searchButton.setText(R.string.search);
    }

    /**
     * Always returns true after setting the flag.
     */
    static boolean markSearched(ActivityTransportDoc activity) {
        activity.searched = true;
        return true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_transport_doc);
        context = this;

        sessionPrefs = new LanguagePrefs(getApplicationContext());
        // The flag is cleared just before isEnglish() picks the fonts and locale below.
        sessionPrefs.setEnglish(false);

        setupToolbar(getString(R.string.activity_transport_doc));

        loadingLayout = findViewById(R.id.layout_loading);
        searchButton = findViewById(R.id.btnSearch);
        numberEditText = findViewById(R.id.editNumber);
        inputLayout = findViewById(R.id.txtInputLayout);

        provinceSpinner = findViewById(R.id.sp_province);
        officeSpinner = findViewById(R.id.sp_office);
        letterLayout = findViewById(R.id.layout_letter);

        officeSpinner.setTitle("ជ្រើសរើសការិយាល័យ");
        officeSpinner.setPositiveButton(getString(R.string.cancel));

        // Set before setLocale runs, because setLocale calls updateSearchButton, which applies
        // this field.
        typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
        searchButton.setTypeface(typeface, Typeface.BOLD);
        typefaceFallback = Typeface.createFromAsset(getAssets(), "mef1.ttf");

        preferences = getSharedPreferences("Locale Preference", MODE_PRIVATE);
        editor = preferences.edit();
        // The saved locale is applied first, then overridden by "en" or "kh" below, and each of
        // those is saved in turn.
        setLocale(preferences.getString("Saved Locale", ""));

        if(sessionPrefs.isEnglish()) {
            typeface = Typeface.createFromAsset(getAssets(), "ubuntu.ttf");
            boldTypeface = Typeface.createFromAsset(getAssets(), "ubuntu_bold.ttf");
            setLocale("en");
        } else {
            typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
            boldTypeface = Typeface.createFromAsset(getAssets(), "mef2.ttf");
            setLocale("kh");
        }

        searchButton.setOnClickListener(new TransportDocClickListener(this));

        historyLayout = findViewById(R.id.linear_history);

        // context is this activity, so the cast always succeeds.
        recyclerView = ((Activity) context).findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        int spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.margin10);
        recyclerView.addItemDecoration(new com.brinetia.gdceapp.utils.SpacingItemDecoration(spacingInPixels));

        toggleGroup = findViewById(R.id.toggle);
        letterRadio = toggleGroup.findViewById(R.id.rb_letter);
        plateRadio = toggleGroup.findViewById(R.id.rb_plate);
        containerRadio = toggleGroup.findViewById(R.id.rb_container);
        letterRadio.setTypeface(typeface);
        plateRadio.setTypeface(typeface);
        containerRadio.setTypeface(typeface);
        toggleGroup.setOnCheckedChangeListener(new DocTypeCheckedListener(this));

        UserSession session = SessionManager.getInstance(this).getUser();

        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("Accept", "application/json");
        // Uses AppConstants.currentSearch as the bearer token when it is non-empty, otherwise the
        // session token.
        String token = !AppUtils.getInstance().isEmpty(AppConstants.currentSearch) ? AppConstants.currentSearch : session.getToken();
        headerParams.put("Authorization", "Bearer " + token);
        HashMap<String, String> params = new HashMap<>();

        // The office list is requested on every creation of this screen, with loadingLayout handed
        // to the request.
        new ServerRequest(context, AppConstants.officesUrl, Request.Method.POST, params, headerParams, new TransportDocCuoResponseCallback(this), loadingLayout);

        AppUtils.getInstance().bindClickListener(findViewById(R.id.relative_layout));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
