/*
 * Searches a SAD record by office, year, serial and number. onCreate fills three spinners: serial
 * with "Import" and "Export", offices from the session user's comma-separated office list, and
 * years counting back from the current one. Each spinner gets its own listener class holding this
 * activity. searchSad reads the office, year and serial fields, posts them with the number, the
 * bearer token and a method header, and hands the response to SadSearchResponseCallback.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.android.volley.Request;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyEditText;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class ActivitySearchSAD extends ActivityController {

    Context context;
    MyEditText numberEdit;
    View loadingLayout;
    SearchableSpinner officeSpinner;
    Spinner serialSpinner;
    Spinner yearSpinner;
    String serial;
    String year;
    String office;

    /**
     * Static and given the activity. The serial field must be non-null before this runs, since
     * equals is called on it.
     */
    static void searchSad(ActivitySearchSAD activity, String number) {
        SessionManager.getInstance(activity.context);
        UserSession session = SessionManager.getUser();

        HashMap<String, String> header = new HashMap<>();
        header.put("Accept", "application/json");
        header.put("Authorization", "Bearer " + session.getToken());
        header.put("X-GDCE-MOBILE-METHOD", "searchSad");
        HashMap<String, String> params = new HashMap<>();
        params.put("office", activity.office);
        params.put("year", activity.year);
        // The API expects the serial as a single letter
        if (activity.serial.equals("Import")) {
            // Rewrites activity.serial itself, e.g. "Import" becomes "I", so the field holds the
            // letter after the first search. Any other value is sent unchanged.
            activity.serial = "I";
        } else if (activity.serial.equals("Export")) {
            activity.serial = "E";
        }
        params.put("serial", activity.serial);
        params.put("number", number);

        new ServerRequest(activity.context, AppConstants.searchSadUrl, Request.Method.POST,
                params, header, new SadSearchResponseCallback(activity, params, "searchSad", number), activity.loadingLayout);
    }

    private void loadOffices() {
        SessionManager.getInstance(context);
        UserSession userSession = SessionManager.getUser();

        // A comma list such as "A01,B02" gives two entries, a single code gives one, and an empty
        // value leaves the list empty and clears office.
        String cusofs = userSession.getOffice();
        ArrayList<String> list = new ArrayList<>();
        if (!AppUtils.getInstance().isEmpty(cusofs)) {
            if (cusofs.contains(",")) {
                // split keeps surrounding spaces, so "A01, B02" gives " B02" as the second entry.
                String[] off_codes = cusofs.split(",");
                for (int i = 0; i < off_codes.length; i++)
                    list.add(off_codes[i]);
            } else {
                list.add(cusofs);
            }
        } else office = "";
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, list);
        officeSpinner.setAdapter(adapter);
        officeSpinner.setOnItemSelectedListener(new SadThirdSpinnerListener(this));
    }

    private void loadYears() {
        ArrayList<String> arrayList = new ArrayList<>();
        // i runs from 0 down to -11, giving twelve years newest first: if the current year is Y,
        // the list is Y, Y-1, … Y-11.
        for (int i = 0; i > -12; i--) {
            // A fresh Calendar per pass keeps each offset relative to now rather than adding up.
            Calendar now = Calendar.getInstance();
            now.add(Calendar.YEAR, i);
            int year = now.get(Calendar.YEAR);
            arrayList.add("" + year);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, arrayList);
        yearSpinner.setAdapter(adapter);
        yearSpinner.setOnItemSelectedListener(new SadSecondSpinnerListener(this));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_sad);

        context = this;
        AppUtils.getInstance().bindClickListener(findViewById(R.id.relate_input));
        setupToolbar(getString(R.string.activity_search_sad));
        loadingLayout = findViewById(R.id.layout_loading);
        serialSpinner = findViewById(R.id.sp_serial);
        yearSpinner = findViewById(R.id.sp_year);
        officeSpinner = findViewById(R.id.sp_office);
        numberEdit = findViewById(R.id.edt_no);
        // The searchable spinner gets a fixed title, and its positive button uses the cancel
        // string.
        officeSpinner.setTitle("ជ្រើសរើសការិយាល័យ");
        officeSpinner.setPositiveButton(getString(R.string.cancel));
        ArrayList<String> serialList = new ArrayList<>();
        serialList.add("Import");
        serialList.add("Export");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, serialList);
        serialSpinner.setAdapter(adapter);
        serialSpinner.setOnItemSelectedListener(new SadFirstSpinnerListener(this));
        // Offices load before years; both attach their listeners as they fill.
        loadOffices();
        loadYears();
        findViewById(R.id.btn_search).setOnClickListener(new SadSearchClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
