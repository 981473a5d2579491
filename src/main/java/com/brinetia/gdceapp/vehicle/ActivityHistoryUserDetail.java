/*
 * Shows one user's personal and career details from a JSON asset bundled with the app. onCreate
 * reads the asset once through readHistoryJson into userJson. An integer "tag" in the intent's
 * extra map picks the one section to make visible, but every section is filled: fixed labels get
 * values appended, child and work entries become table rows under a header row, and study history
 * is built as nested groups of titles and course rows. Work and study rows get click listeners
 * built with this activity and the row's JSON object. showWorkHistoryDialog and
 * showStudyHistoryDialog turn such an object into a shown dialog.
 */
package com.brinetia.gdceapp.vehicle;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyTextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in view references and userJson, all set during onCreate; nothing is rebuilt
 * in onResume.
 */
public class ActivityHistoryUserDetail extends ActivityController {

    /**
     * Containers filled at runtime with rows: work history rows, study history header, titles and
     * rows, and child rows.
     */
    private LinearLayout workHistoryLayout;
    private LinearLayout studyHistoryLayout;
    private LinearLayout childLayout;
    private Context context;
    /**
     * Label views whose existing text gets a space and a value from other_info appended once in
     * onCreate.
     */
    private MyTextView spouseNameView, isAliveView, spouseDobView, spouseJobView, spouseOrgView;
    private MyTextView childNameView, childGenderView, childDobView;
    private MyTextView locationView, positionView, kamBrakView, addressView, orgView, startDateView, endDateView, languageView;
    private LanguagePrefs loader;
    /**
     * Static, so every instance shares the preferences handle and editor opened by the most recent
     * onCreate.
     */
    private static SharedPreferences localePrefs;
    private static SharedPreferences.Editor localeEditor;
    private String emptyText = "";

    private String[] studyTitles = new String[] {
            "\u1780\u17b6\u179a\u17b7\u1799\u17b6\u179b\u17d0\u1799\u179a\u178a\u17d2\u1792\u1794\u17b6\u179b \u1793\u17b7\u1784\u1782\u17d2\u179a\u1794\u17cb\u1782\u17d2\u179a\u1784",
            "\u179f\u17b6\u1781\u17b6\u1782\u1799\u1793\u17b7\u1784\u179a\u178a\u17d2\u1792\u17b6\u1780\u179a \u1780\u17c6\u1796\u1784\u17cb\u1795\u17c2\u17a2\u1793\u17d2\u178f\u179a\u1787\u17b6\u178f\u17b7\u1780\u17d2\u179a\u17bb\u1784\u1796\u17d2\u179a\u17c7\u179f\u17b8\u17a0\u1793\u17bb",
            "\u1780\u17b6\u179a\u17b7\u1799\u17b6\u179b\u17d0\u1799\u179a\u178a\u17d2\u1792\u1794\u17b6\u179b \u1793\u17b7\u1784\u1782\u17d2\u179a\u1794\u17cb\u1782\u17d2\u179a\u1784"};

    private String[] startDates = new String[] {
            "01/01/2016",
            "01/01/2015",
            "18/08/2014"};

    private String[] endDates = new String[] {
            "---",
            "---",
            "01/01/2016"};

    private String[] positions = new String[] {
            "\u1797\u17d2\u1793\u17b6\u1780\u17cb\u1784\u17b6\u179a",
            "\u1780\u1798\u17d2\u1798\u179f\u17b7\u1780\u17d2\u179f\u17b6\u1780\u17b6\u179a\u17b8",
            "\u1780\u1798\u17d2\u1798\u179f\u17b7\u1780\u17d2\u179f\u17b6\u1780\u17b6\u179a\u17b8"};

    private String[] grades = new String[] {
            "\u1782.\u17e1\u17e0",
            "\u1782.\u17e1\u17e0",
            "\u1782.\u17e1\u17e0"};

    private String[] notes = new String[] {
            "",
            "",
            "\u1787\u17c6\u1793\u17b6\u1793\u17cb\u1791\u17b8\u17e1\u17e7 \u1794\u1793\u17d2\u1790\u17c2\u1798\u1780\u17b6\u179a\u17b7. \u1780\u178e\u17d2\u178a\u17b6\u179b\u1793\u17c3\u1782\u1798\u17d2\u179a\u17c4\u1784\u1794\u17d2\u179a\u1796\u17d0\u1793\u17d2\u1792 \u179f\u17d2\u179c\u17d0\u1799\u1794\u17d2\u179a\u179c\u178f\u17d2\u178f\u17b7\u1780\u1798\u17d2\u1798\u1782\u1799"};

    private String[] remarks = new String[] {
            "\u1794\u178e\u17d2\u178f\u17bb\u17c7\u1794\u178e\u17d2\u178f\u17b6\u179b\u179f\u17d2\u178f\u17b8\u1796\u17b8\u1794\u17d2\u179a\u1796\u17d0\u1793\u17d2\u1792\u1786\u17d2\u179b\u1784\u1780\u17b6\u178f\u17cb\u1782\u1799 ",
            "\u1794\u1793\u17d2\u1791\u1794\u17cb\u1794\u17d2\u179a\u1787\u17bb\u17c6 \u17a2\u1782\u179a",
            "\u179a\u17b6\u1787\u1792\u17b6\u1793\u17b8\u1797\u17d2\u1793\u17c6\u1796\u17c1\u1789",
            "01/01/2015"};

    private String[] guidelines = new String[] {
            "\u17e1. \u1780\u17c6\u179a\u17b7\u178f\u179c\u1794\u17d2\u1794\u1792\u1798\u17cc\u1791\u17bc\u1791\u17c5",
            "\u17e2. \u1780\u17c6\u179a\u17b7\u178f\u1794\u178e\u17d2\u178f\u17bb\u17c7\u1794\u178e\u17d2\u178f\u17b6\u179b\u1798\u17bb\u1781\u179c\u17b7\u1787\u17d2\u1787\u17b6\u1787\u17b8\u179c\u17c8",
            "\u1780. \u1797\u17b6\u179f\u17b6\u1781\u17d2\u1798\u17c2\u179a",
            "\u1781. \u1797\u17b6\u179f\u17b6\u17a2\u1784\u17cb\u1782\u17d2\u179b\u17c1\u179f",
            "\u17e3. \u179c\u1782\u17d2\u1780\u1794\u178e\u17d2\u178a\u17bb\u17c7\u1794\u178e\u17d2\u178a\u17b6\u179b\u1794\u1793\u17d2\u178f \u1793\u17b7\u1784\u179c\u1782\u17d2\u1782\u179f\u17b7\u1780\u17d2\u179f\u17b6"};

    private Boolean flag = false;
    /**
     * Whole parsed asset. It is set in onCreate and read again by both populate methods, which
     * expect top-level keys work_history and study_history.
     */
    private JSONObject userJson;
    private RelativeLayout loadingLayout;

    /**
     * Looks up every view first, then applies the intent's title and tag, then parses the asset
     * and fills labels and child rows. Work and study history are built last, since they read
     * userJson.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_user_detail);
        context = this;

        // The language preference is forced to English each time this screen is created.
        loader = new LanguagePrefs(getApplicationContext());
        loader.setEnglish(true);

        // Default toolbar title, replaced below when the intent carries a map.
        this.setupToolbar(getString(R.string.action_user));
        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
        workHistoryLayout = (LinearLayout) findViewById(R.id.linear_work_history);
        studyHistoryLayout = (LinearLayout) findViewById(R.id.linear_study_history);
        childLayout = (LinearLayout) findViewById(R.id.linear_child_inflate);

        spouseNameView = (MyTextView) findViewById(R.id.tv_spouse_name);
        isAliveView = (MyTextView) findViewById(R.id.tv_is_alive);
        spouseDobView = (MyTextView) findViewById(R.id.tv_spouse_dob);
        spouseJobView = (MyTextView) findViewById(R.id.tv_spouse_job);
        spouseOrgView = (MyTextView) findViewById(R.id.tv_spouse_org);

        childNameView = (MyTextView) findViewById(R.id.tv_child_name);
        childGenderView = (MyTextView) findViewById(R.id.tv_child_gender);
        childDobView = (MyTextView) findViewById(R.id.tv_child_dob);

        locationView = (MyTextView) findViewById(R.id.tv_location);
        positionView = (MyTextView) findViewById(R.id.tv_position);
        kamBrakView = (MyTextView) findViewById(R.id.tv_kam_brak);
        addressView = (MyTextView) findViewById(R.id.tv_address);

        orgView = (MyTextView) findViewById(R.id.tv_org);
        startDateView = (MyTextView) findViewById(R.id.tv_start_date);
        endDateView = (MyTextView) findViewById(R.id.tv_end_date);

        languageView = (MyTextView) findViewById(R.id.tv_language);

        // Start preference
        localePrefs = getSharedPreferences("Locale Preference", MODE_PRIVATE);
        // The editor is taken once and kept in the static field beside the preferences.
        localeEditor = localePrefs.edit();

        // Parse intent
        HashMap<String, String> map = AppUtils.getMapExtra(this.getIntent());

        // Without a map, the toolbar keeps its default title and no section is made visible here.
        if (map != null) {
            this.setupToolbar(map.get("title"));
            // The tag picks exactly one section to show. For example, tag "4" shows the work date
            // block, and a value outside 1 to 7 matches no case and shows none. The value must
            // parse as a decimal integer, or parseInt throws NumberFormatException.
            switch (Integer.parseInt(map.get("tag"))) {
                case 1:
                    this.findViewById(R.id.linear_family_info).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    this.findViewById(R.id.linear_child_info).setVisibility(View.VISIBLE);
                    break;
                case 3:
                    this.findViewById(R.id.linear_address).setVisibility(View.VISIBLE);
                    break;
                case 4:
                    this.findViewById(R.id.linear_date_work).setVisibility(View.VISIBLE);
                    break;
                case 5:
                    this.findViewById(R.id.linear_language).setVisibility(View.VISIBLE);
                    break;
                case 6:
                    this.findViewById(R.id.linear_work_history).setVisibility(View.VISIBLE);
                    break;
                case 7:
                    this.findViewById(R.id.linear_study_history).setVisibility(View.VISIBLE);
                    break;
            }
        }

        // All other_info fields are read in order inside one try. A missing key throws
        // JSONException, which leaves earlier views filled and skips the rest, while work and
        // study history still run after the catch.
        try {
            userJson = new JSONObject(readHistoryJson());
            JSONObject otherInfo = userJson.getJSONObject("other_info");

            // Current Work
            JSONObject currentWork = otherInfo.getJSONObject("current_work");
            // Appended after the view's existing label text, separated by one space.
            locationView.append(" " +currentWork.getString("location"));
            positionView.append(" " +currentWork.getString("position"));
            kamBrakView.append(" " + currentWork.getString("kam_brak"));

            // Family Info
            JSONObject familyInfo = otherInfo.getJSONObject("family_info");
            spouseNameView.append(" " + familyInfo.getString("spouse_name"));
            isAliveView .append(" " + familyInfo.getString("is_alive"));
            spouseDobView.append(" " + familyInfo.getString("dob"));
            spouseJobView.append(" " + familyInfo.getString("job"));
            spouseOrgView.append(" " + familyInfo.getString("name_org"));

            // Child Info
            JSONArray childArray = otherInfo.getJSONArray("child_info");
            // The loop runs one more pass than the array length. Pass 0 adds a row with no data
            // set, so the item layout's own text stays, and pass i fills from element i-1. With 2
            // children this adds 3 rows, the third showing childArray[1].
            for (int i=0; i<childArray.length() + 1; i++) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // With a null parent, the item is inflated without a parent's layout params;
                // addView then gives it the container's defaults.
                View view = inflater.inflate(R.layout.item_user_child, null);

                View layoutTable = view.findViewById(R.id.layout_table);
                MyTextView name = (MyTextView) view.findViewById(R.id.tv_a);
                MyTextView gender = (MyTextView) view.findViewById(R.id.tv_b);
                MyTextView dob = (MyTextView) view.findViewById(R.id.tv_c);

                if (i > 0) {
                    JSONObject obj = childArray.getJSONObject(i-1);
                    name.setText(obj.getString("name"));
                    gender.setText(obj.getString("gender"));
                    dob.setText(obj.getString("dob"));
                }
                // Child rows, the first one included, are never clickable.
                layoutTable.setClickable(false);
                childLayout.addView(view);
            }
            // addr is a plain string directly under other_info, unlike the nested objects around
            // it.
            addressView.append(" " + otherInfo.getString("addr"));

            // work Date
            JSONObject workDate = otherInfo.getJSONObject("work_date");
            orgView.append(" " + workDate.getString("org"));
            startDateView.append(" " + workDate.getString("start_date"));
            endDateView.append(" " + workDate.getString("end_date"));

            // language
            JSONArray languageArray = otherInfo.getJSONArray("language");
            for (int i=0; i<languageArray.length();i++) {
                // Each language gets its own line, which leaves a trailing newline after the last
                // one.
                languageView.append(languageArray.getString(i) + "\n");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        populateWorkHistory();
        populateStudyHistory();
    }

    /**
     * Adds one header row and then one row per work_history entry to workHistoryLayout. A
     * JSONException stops adding rows, but the rows already added stay.
     */
    private void populateWorkHistory() {
        try {
            JSONArray workArray = userJson.getJSONArray("work_history");
            // There is one extra pass for the header. With 3 entries this adds 4 rows, and row 2
            // shows workArray[1] (office, start_date and position).
            for (int i=0; i<workArray.length() + 1; i++) {

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.item_user_work_history, null);
                final View layoutTable = view.findViewById(R.id.layout_table);
                MyTextView officeView = (MyTextView) view.findViewById(R.id.tv_a);
                MyTextView dateWork = (MyTextView) view.findViewById(R.id.tv_b);
                MyTextView positionView = (MyTextView) view.findViewById(R.id.tv_d);

                if (i > 0) {
                    final JSONObject obj = workArray.getJSONObject(i-1);
                    officeView.setText(obj.getString("office"));
                    dateWork.setText(obj.getString("start_date"));
                    positionView.setText(obj.getString("position"));

                    // Only data rows get a listener; it holds this activity and that entry's whole
                    // object, not just the three shown fields.
                    layoutTable.setOnClickListener(new WorkHistoryClickListener(this, obj));

                } else {
                    // Header row
                    officeView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    officeView.setTextColor(getResources().getColor(R.color.white));

                    dateWork.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    dateWork.setTextColor(getResources().getColor(R.color.white));

                    positionView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    positionView.setTextColor(getResources().getColor(R.color.white));

                    layoutTable.setClickable(false);
                    positionView.setCompoundDrawables(null, null, null, null);
                }
                workHistoryLayout.addView(view);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The annotation covers View.setBackground, which needs API level 16. It builds a header row
     * from the same item layout as the data rows, then one block per study_history group.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void populateStudyHistory() {
        try {

            // Expected shape: an array of groups, each with "title" and "data". Each data element
            // has "language" and its own "data" array of course objects.
            JSONArray studyArray = userJson.getJSONArray("study_history");

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_user_study_history, null);
            final View layoutTable =  view.findViewById(R.id.layout_table);
            MyTextView courseView = (MyTextView) view.findViewById(R.id.tv_a);
            MyTextView placeView = (MyTextView) view.findViewById(R.id.tv_b);
            MyTextView cityView = (MyTextView) view.findViewById(R.id.tv_c);
            MyTextView dateView = (MyTextView) view.findViewById(R.id.tv_e);

            // Header row
            courseView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            courseView.setTextColor(getResources().getColor(R.color.white));

            placeView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            placeView.setTextColor(getResources().getColor(R.color.white));

            cityView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            cityView.setTextColor(getResources().getColor(R.color.white));

            dateView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            dateView.setTextColor(getResources().getColor(R.color.white));

            // Like the work header, this row is not clickable and its date cell loses its compound
            // drawables.
            layoutTable.setClickable(false);
            dateView.setCompoundDrawables(null, null, null, null);
            studyHistoryLayout.addView(view);

            // Each group adds a title view, then for each sub-entry an optional language label
            // followed by its course rows, all appended in order to the same container.
            for (int i=0; i<studyArray.length();i++) {
                final JSONObject obj = studyArray.getJSONObject(i);

                // The group title gets the mef2.ttf typeface; setPadding values are pixels, so 30
                // does not scale with screen density.
                MyTextView subTilte = new MyTextView(this);
                subTilte.setText(obj.getString("title"));
                subTilte.loadTypeface(context, "mef2.ttf");
                subTilte.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                subTilte.setBackground(getResources().getDrawable(R.drawable.bg_rectangle));
                subTilte.setPadding(30, 30, 30, 30);
                studyHistoryLayout.addView(subTilte);

                JSONArray dataArray = obj.getJSONArray("data");
                for (int x=0; x<dataArray.length(); x++) {

                    final JSONObject objData = dataArray.getJSONObject(x);
                    String title = objData.getString("language");

                    // The language label is added only when non-empty by AppUtils' check.
                    // Otherwise the course rows follow the group title, or the previous rows,
                    // directly.
                    if (!AppUtils.getInstance().isEmpty(title)) {
                        MyTextView titleView = new MyTextView(this);
                        titleView.setText(objData.getString("language"));
                        titleView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        titleView.setBackground(getResources().getDrawable(R.drawable.bg_rectangle));
                        titleView.setPadding(30, 30, 30, 30);
                        studyHistoryLayout.addView(titleView);
                    }

                    // A second "data" key, one level below the group's own "data".
                    JSONArray array = objData.getJSONArray("data");
                    for (int y=0; y<array.length(); y++) {
                        final JSONObject courseData = array.getJSONObject(y);

                        // A fresh row is inflated for every course, so each course's views and
                        // listener are separate.
                        LayoutInflater rowInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View layout = rowInflater.inflate(R.layout.item_user_study_history, null);
                        final View table =  layout.findViewById(R.id.layout_table);
                        MyTextView course = (MyTextView) layout.findViewById(R.id.tv_a);
                        MyTextView place = (MyTextView) layout.findViewById(R.id.tv_b);
                        MyTextView city = (MyTextView) layout.findViewById(R.id.tv_c);
                        MyTextView date = (MyTextView) layout.findViewById(R.id.tv_e);

                        course.setText(courseData.getString("course"));
                        place.setText(courseData.getString("place"));
                        city.setText(courseData.getString("city"));
                        date.setText(courseData.getString("start_date"));
                        // The listener gets the full course object, which carries fields such as
                        // certificate and end_date that the row itself does not show.
                        table.setOnClickListener(new StudyHistoryClickListener(this, courseData));
                        studyHistoryLayout.addView(layout);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads user_history.json from the APK assets into a byte buffer sized by available() and
     * decodes it as UTF-8. On IOException it prints the trace and returns null.
     */
    private String readHistoryJson() {
        try {
            InputStream is = getAssets().open("user_history.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fills dialog_work_history from the object keys office, start_date, end_date, position,
     * kam_brak and other, then shows it. Any exception, including a missing key, is printed and
     * null is returned with no dialog shown; otherwise it returns the dialog already showing.
     */
    public final androidx.appcompat.app.AlertDialog showWorkHistoryDialog(JSONObject object) {
        androidx.appcompat.app.AlertDialog alertDialogUI = null;
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_work_history, null);

                builder.setView(view);
                // Lets the back button dismiss the dialog.
                builder.setCancelable(true);
                view.findViewById(R.id.iv_close);
                MyTextView officeText = (MyTextView) view.findViewById(R.id.tv_a);
                MyTextView startDateText = (MyTextView) view.findViewById(R.id.tv_b);
                MyTextView endDateText = (MyTextView) view.findViewById(R.id.tv_c);
                MyTextView positionText = (MyTextView) view.findViewById(R.id.tv_d);
                MyTextView kamBrakText = (MyTextView) view.findViewById(R.id.tv_e);
                MyTextView otherText = (MyTextView) view.findViewById(R.id.tv_f);

                officeText.setText(object.getString("office"));
                startDateText.setText(object.getString("start_date"));
                endDateText.setText(object.getString("end_date"));
                positionText.setText(object.getString("position"));
                kamBrakText.setText(object.getString("kam_brak"));
                otherText.setText(object.getString("other"));

                // The dialog is created and shown only after every field is set, so a failure on
                // any key means nothing appears.
                alertDialogUI = builder.create();
                alertDialogUI.show();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return alertDialogUI;
    }

    /**
     * Same flow as the work dialog, using dialog_study_history and the keys course, place, city,
     * certificate, start_date, end_date and other. It returns null with no dialog when any of them
     * is missing.
     */
    public final androidx.appcompat.app.AlertDialog showStudyHistoryDialog(JSONObject object) {
        androidx.appcompat.app.AlertDialog alertDialogUI = null;
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_study_history, null);

            builder.setView(view);
            builder.setCancelable(true);

            MyTextView courseText = (MyTextView) view.findViewById(R.id.tv_a);
            MyTextView placeText = (MyTextView) view.findViewById(R.id.tv_b);
            MyTextView cityText = (MyTextView) view.findViewById(R.id.tv_c);
            MyTextView certificateText = (MyTextView) view.findViewById(R.id.tv_d);
            MyTextView startDateText = (MyTextView) view.findViewById(R.id.tv_e);
            MyTextView endDateText = (MyTextView) view.findViewById(R.id.tv_f);
            MyTextView otherText = (MyTextView) view.findViewById(R.id.tv_g);

            courseText.setText(object.getString("course"));
            placeText.setText(object.getString("place"));
            cityText.setText(object.getString("city"));
            certificateText.setText(object.getString("certificate"));
            startDateText.setText(object.getString("start_date"));
            endDateText.setText(object.getString("end_date"));
            otherText.setText(object.getString("other"));

            // Shown only once all seven fields are filled; an earlier exception skips both create
            // and show.
            alertDialogUI = builder.create();
            alertDialogUI.show();

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return alertDialogUI;
    }

    /**
     * Defers entirely to the superclass back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only calls the superclass; no screen content is refreshed on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
