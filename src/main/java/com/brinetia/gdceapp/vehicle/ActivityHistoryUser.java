/*
 * Shows a user's profile loaded from the bundled user_history.json asset. onCreate fills six
 * personal-info views from the personal_info object and binds seven section views to
 * HistoryUserItemClickListener. Each section view passes its label text and a fixed index. It also
 * forces the language preference to English and opens the "Locale Preference" shared preferences
 * with an editor.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.MyTextView;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHistoryUser extends ActivityController {


    private Boolean isExpanded = false;
    Context context;

    private RelativeLayout loadingLayout;
    private MyTextView familyInfoView;
    private MyTextView childInfoView;
    private MyTextView addressView;
    private MyTextView dateWorkView;
    private MyTextView languageView;
    private MyTextView workHistoryView;
    private MyTextView studyHistoryView;

    private MyTextView cusIdView;
    private MyTextView nameKhView;
    private MyTextView nameEnView;
    private MyTextView genderView;
    private MyTextView dobView;
    private MyTextView pobView;

    /**
     * Built in onCreate on the application context and set to English every time the screen opens.
     */
    private LanguagePrefs historyHelper;
    private String lastTag = "";
    /**
     * Static, so each onCreate replaces the preferences and editor shared by all instances of this
     * activity.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor preferencesEditor;

    /**
     * Hands the listener this activity, the section title and its index, so one listener class
     * serves every section.
     */
    private void bindClick(View textView, final String title, final int sectionIndex) {
        textView.setOnClickListener(new HistoryUserItemClickListener(this, title, sectionIndex));

    }

    private String readHistoryJson() {
        String json = null;
        try {
            InputStream is = getAssets().open("user_history.json");
            // The buffer size comes from available() and a single read fills it; the bytes are
            // decoded as UTF-8. An IOException returns null instead of text.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history_user);
        context = this;
        //get language Preff
        this.historyHelper = new LanguagePrefs(this.getApplicationContext());
        this.historyHelper.setEnglish(true);

        setupToolbar(getString(R.string.activity_history_user));

        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);

        familyInfoView = (MyTextView) findViewById(R.id.tv_family_info);
        childInfoView = (MyTextView) findViewById(R.id.tv_child_info);
        addressView = (MyTextView) findViewById(R.id.tv_address);
        dateWorkView = (MyTextView) findViewById(R.id.tv_date_work);
        languageView = (MyTextView) findViewById(R.id.tv_language);
        workHistoryView = (MyTextView) findViewById(R.id.tv_work_history);
        studyHistoryView = (MyTextView) findViewById(R.id.tv_study_history);

        cusIdView = (MyTextView) findViewById(R.id.tv_cus_id);
        nameKhView = (MyTextView) findViewById(R.id.tv_name_kh);
        nameEnView = (MyTextView) findViewById(R.id.tv_name_en);
        genderView = (MyTextView) findViewById(R.id.tv_gender);
        dobView = (MyTextView) findViewById(R.id.tv_dob);
        pobView = (MyTextView) findViewById(R.id.tv_pob);

        try {
            // Each value is appended after the label already in its view, with a space between.
            // Keys are read in order, so a missing one stops the rest: without dob, cus_id to
            // gender are shown, and dob and pob keep only their labels.
            JSONObject jsonObject = new JSONObject(readHistoryJson());
            JSONObject personalInfo = jsonObject.getJSONObject("personal_info");

            cusIdView.append(" " + personalInfo.getString("cus_id"));
            nameKhView.append(" " + personalInfo.getString("name_kh"));
            nameEnView.append(" " + personalInfo.getString("name_en"));
            genderView.append(" " + personalInfo.getString("gender"));
            dobView.append(" " + personalInfo.getString("dob"));
            pobView.append(" " + personalInfo.getString("pob"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        preferences = getSharedPreferences("Locale Preference", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // detect text view click
        bindClick(familyInfoView, familyInfoView.getText().toString(), 1);
        bindClick(childInfoView, childInfoView.getText().toString(), 2);
        bindClick(addressView, addressView.getText().toString(), 3);
        bindClick(dateWorkView, dateWorkView.getText().toString(), 4);
        bindClick(languageView, languageView.getText().toString(), 5);
        bindClick(workHistoryView, workHistoryView.getText().toString(), 6);
        bindClick(studyHistoryView, studyHistoryView.getText().toString(), 7);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
