/*
 * Transit confirmation screen set up entirely in onCreate. It titles the toolbar, fills a spinner
 * with two fixed Khmer choices whose selections go to a TransitConfirmationSpinnerListener holding
 * the activity, and loads fonts from asset files. The confirm button is styled here but gets no
 * click listener. The back, resume and permission callbacks only pass through to the base class.
 */
package com.brinetia.gdceapp.vehicle;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;

import java.util.ArrayList;

public class ActivityTransitConfirmation extends ActivityController {

    private Typeface typeface;
    private LanguagePrefs loadingHelper;
    private static SharedPreferences localePreferences;
    private static SharedPreferences.Editor localePreferencesEditor;
    private Typeface defaultTypeface;
    private RelativeLayout loadingLayout;
    private Context context;
    private Typeface ubuntuTypeface;
    private double latitude = 0.0;
    private double longitude = 0.0;

    private static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private Spinner provinceSpinner;
    private Button confirmButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transit_confirmation);

        context = this;

        loadingHelper = new LanguagePrefs(getApplicationContext());
        // The English flag is set on each creation, before isEnglish() is read further down.
        loadingHelper.setEnglish(true);

        setupToolbar(getString(R.string.activity_transit_verification));

        loadingLayout = findViewById(R.id.layout_loading);

        confirmButton = findViewById(R.id.btn_confirm);

        provinceSpinner = findViewById(R.id.sp_province);

        ArrayList<String> provinceItems = new ArrayList<>();
        provinceItems.add("ប្រក្រតី");
        provinceItems.add("មិនប្រក្រតី");

        // Spinner positions follow insertion order: 0 for the first string, 1 for the second.
        ArrayAdapter<String> provinceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, provinceItems);
        provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        provinceSpinner.setAdapter(provinceAdapter);
        provinceSpinner.setOnItemSelectedListener(new TransitConfirmationSpinnerListener(this));

        typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
        // The button keeps this bold mef1 face, because the later reassignments of typeface do not
        // restyle it.
        confirmButton.setTypeface(typeface, Typeface.BOLD);

        // TYPEFACES
        defaultTypeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");

        // These fields are static, so every instance shares, and replaces, the same preference and
        // editor references.
        localePreferences = getSharedPreferences("Locale Preference", Context.MODE_PRIVATE);
        localePreferencesEditor = localePreferences.edit();

        // The English branch loads the ubuntu fonts and the other branch the mef fonts. Neither
        // result is applied to a view in this method.
        if (loadingHelper.isEnglish()) {
            typeface = Typeface.createFromAsset(getAssets(), "ubuntu.ttf");
            ubuntuTypeface = Typeface.createFromAsset(getAssets(), "ubuntu_bold.ttf");
        } else {
            typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
            ubuntuTypeface = Typeface.createFromAsset(getAssets(), "mef2.ttf");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
