package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.MeetingAdapter;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen with a calendar and, below it, the meetings of each day the server returns. year, month
 * and day are today's date when the screen was created, and month is 1-based, unlike
 * Calendar.MONTH.
 */
public class ActivityCalendarMeeting extends ActivityController {
    private RelativeLayout loadingLayout;
    Context context;
    CalendarView calendarView;
    MyTextView noContentView;
    int year;
    int month;
    int day;
    Calendar calendar;
    LinearLayout inflateContainer;
    String selectedDate;
    // The "yyyy-MM-dd" days marked on the calendar, looked up when a day is tapped
    List<String> markedDates = new ArrayList<>();
    private MyTextView dateView;
    private ImageView toolbarIcon;
    private String token;

    /**
     * Extracts one part (year, month or day) of a server date as a number.
     *
     * @param date is date string "2018-11-21"
     * @param part is the output pattern of the wanted part, e.g. "yyyy"
     * @return the requested part of the date
     */
    private static int parseDatePart(String date, String part) {
        AppUtils util = AppUtils.getInstance();
        return Integer.parseInt(util.formatDate(date, "yyyy-MM-dd", part));
    }

    /**
     * Marks the days that have meetings on the calendar
     *
     * @param events list of objects with a "date" field
     */
    void showEventDays(JSONArray events) {
        try {
            List<EventDay> eventDays = new ArrayList<>();
            List<String> dates = new ArrayList<>();
            for (int n = 0; n < events.length(); n++) {
                String date = events.getJSONObject(n).getString("date");
                Calendar eventDay = Calendar.getInstance();
                // Calendar months are 0-based, so a month part of 11 becomes index 10. Only year,
                // month and day are set; the time of day stays as it was when the instance was
                // created.
                eventDay.set(parseDatePart(date, "yyyy"), parseDatePart(date, "MM") - 1, parseDatePart(date, "dd"));
                eventDays.add(new EventDay(eventDay, R.drawable.ic_event_dot));
                dates.add(date);
            }
            calendarView.setEvents(eventDays);
            markedDates = dates;
        } catch (Exception e) {
            // Any bad entry or unparsable date ends the loop before setEvents runs, so no day
            // from this batch is passed on.
            e.printStackTrace();
        }
    }

    /**
     * Get meeting list from API
     *
     * @param date is a string date in format "8-2-2018"
     */
    void loadMeetings(String date, boolean isLoadingVisibile) {
        final boolean isVisible = isLoadingVisibile;
        HashMap<String, String> params = new HashMap<>();
        UserSession session = SessionManager.getInstance(context).getUser();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        token = session.getToken();
        headers.put("Authorization", "Bearer " + token);

        // With the loading overlay the by-month URL is used; without it, the by-date URL is used
        // and no overlay is shown.
        String url = AppConstants.eventsByMonthUrl;
        if (!isLoadingVisibile)
            url = AppConstants.eventsByDateUrl;

        // The date is appended with no separator, so each URL constant must end where the date
        // belongs.
        url += date;
        new ServerRequest(this.context, url, Request.Method.GET, params, headers,
                new CalendarMeetingResponseListener(this, isVisible), (isVisible) ? loadingLayout : null);
    }

    /**
     * Shows the meetings of each returned day in its own list
     *
     * @param meetings list of days, each with a "date" and its "data" meetings
     */
    void showMeetings(JSONArray meetings) {
        try {
            // Old day lists are removed first so that a reload replaces them rather than adding to
            // them.
            inflateContainer.setVisibility(View.VISIBLE);
            inflateContainer.removeAllViews();
            for (int n = 0; n < meetings.length(); n++) {
                View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.item_inflate_meeting, null);
                MyTextView dateText = (MyTextView) view.findViewById(R.id.tv_date);
                JSONObject meeting = meetings.getJSONObject(n);
                String date = meeting.getString("date");
                AppUtils util = AppUtils.getInstance();
                // Input follows AppConstants.meetingDateFormat, and the output is the short
                // weekday plus zero-padded day, month and year.
                dateText.setText(util.formatDate(date, AppConstants.meetingDateFormat, "EEE dd-MM-yyyy"));
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                JSONArray data = meeting.getJSONArray("data");
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setHasFixedSize(true);
                MeetingAdapter adapter = new MeetingAdapter(context, data);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                inflateContainer.addView(view);
            }
        } catch (JSONException e) {
            // A JSON error stops the loop. Days added before it stay on screen.
            e.printStackTrace();
        }
    }

    /**
     * Reloads the meetings of the month held by the calendar
     */
    void reloadMeetings() {
        // Month and year come from the calendar field, but the day is the one stored at creation,
        // e.g. day 5 with month index 2 gives "5-3-" followed by the year.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentYear = calendar.get(Calendar.YEAR);
        selectedDate = day + "-" + currentMonth + "-" + currentYear;
        loadMeetings(selectedDate, true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_meeting);
        // This must be set before loadMeetings, which reads it for the session and the request.
        context = this;

        setupToolbar(getString(R.string.home_menu_meeting));
        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
        toolbarIcon = (ImageView) findViewById(R.id.iv_toolbar);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        noContentView = (MyTextView) findViewById(R.id.tvNoContent);
        dateView = (MyTextView) findViewById(R.id.tv_date);
        inflateContainer = (LinearLayout) findViewById(R.id.linear_inflate);

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = (calendar.get(Calendar.MONTH) + 1);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Format is d-M-yyyy without zero padding, matching what loadMeetings appends to the URL.
        selectedDate = day + "-" + month + "-" + year;

        loadMeetings(selectedDate, true);

        toolbarIcon.setVisibility(View.VISIBLE);
        toolbarIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_resend));
        toolbarIcon.setOnClickListener(new CalendarMeetingRefreshListener(this));

        calendarView.setOnDayClickListener(new CalendarDateSelectListener(this));
        calendarView.setOnForwardPageChangeListener(new CalendarNextMonthListener(this));
        calendarView.setOnPreviousPageChangeListener(new CalendarPreviousMonthListener(this));


    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
