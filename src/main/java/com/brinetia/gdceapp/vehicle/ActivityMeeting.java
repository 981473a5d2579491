/*
 * Shows the signed-in user's meetings in two switchable views: a tabbed pager of meeting lists,
 * and a month calendar with a list of the chosen day's meetings. toggleView flips between the two
 * views and builds each one the first time it is shown. Setting up the calendar fetches today's
 * meetings with the session's bearer token. The static helpers take the activity as an argument
 * and work on the same fields the instance methods set: they refill the list adapter, mark event
 * days, or refetch. onResume refetches the day list when the meeting-deleted flag is set.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class ActivityMeeting extends ActivityController {

    CalendarView calendarView;
    Calendar calendar;

    private ImageView ivToolbar;
    private View linearPager, linearCalendar;
    private ViewPager viewPager;
    /**
     * Starts true so the first toggleView call, made in onCreate, opens the pager. Each call then
     * flips it, so it always names the view the next call will show.
     */
    private boolean showPager = true;

    private RelativeLayout loadingLayout;
    private View scrollView, imgCal, imgList;

    private Typeface typeface;
    private FloatingActionButton fab;
    Context context;
    SwipeRefreshLayout swipeRefresh;
    MyTextView emptyText;


    RecyclerView recyclerView;
    /**
     * Set only by setupCalendar, as an unpadded day-month-year string. Until then it is null, and
     * onResume skips its refetch.
     */
    String currentDate;
    // The "dd-MM-yyyy" days marked on the calendar, looked up when a day is tapped
    List<String> markedDates = new ArrayList<>();
    /**
     * Null until showMeetings assigns it. toggleView takes null to mean the calendar is not set up
     * yet, so it runs setupCalendar again.
     */
    com.brinetia.gdceapp.adapter.DayMeetingAdapter adapter;
    private String token;

    private String eventCalendarUrl = "http://203.0.113.10:84/api/mobile/event-calendar/1887?date=";


    /**
     * Reformats a "yyyy/MM/dd" string into only the requested pattern, such as "yyyy", "MM" or
     * "dd", and parses the result as an int.
     */
    private static int parseDatePart(String input, String datePart) {
        AppUtils appUtils = AppUtils.getInstance();
        String formatDate = appUtils.formatDate(input, "yyyy/MM/dd", datePart);
        return Integer.parseInt(formatDate);

    }

    /**
     * Refetches from the given url with isStart false, using the same headers and loading view as
     * every other fetch.
     */
    static void reloadMeetings(ActivityMeeting meeting, String url) {
        meeting.fetchMeetings(url, false);
    }

    /**
     * Builds a fresh adapter over the whole array each time instead of updating the old one.
     * hideIfNotEmpty sets emptyText's visibility from the array.
     */
    static void showMeetings(ActivityMeeting meeting, JSONArray array) {
        AppUtils appUtils = AppUtils.getInstance();
        appUtils.hideIfNotEmpty(meeting.emptyText, array);
        meeting.adapter = new com.brinetia.gdceapp.adapter.DayMeetingAdapter(meeting.context, array);
        meeting.recyclerView.setAdapter(meeting.adapter);
        // refresh the list
        meeting.adapter.notifyDataSetChanged();
    }

    // marks the given "yyyy/MM/dd" dates as event days on the calendar
    static void markEventDays(ActivityMeeting meeting, JSONArray array) {
        // Events and markedDates are assigned only after the loop finishes. If any entry fails to
        // read or parse, the catch skips both, and the calendar keeps its previous marks.
        try {
            List<EventDay> eventDays = new ArrayList<>();
            List<String> dates = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                String date = array.getString(i);
                // A fresh Calendar for each entry gives each EventDay its own instance. The field
                // is left holding the last entry's date.
                meeting.calendar = Calendar.getInstance();
                // Calendar months are zero-based, so the parsed month is lowered by one: an "MM"
                // of 03 becomes 2.
                meeting.calendar.set(parseDatePart(date, "yyyy"), parseDatePart(date, "MM") - 1, parseDatePart(date, "dd"));
                eventDays.add(new EventDay(meeting.calendar, R.drawable.ic_event_dot));
                // The same day is also kept as "dd-MM-yyyy" text, so a tapped calendar day can be
                // matched against markedDates.
                dates.add(AppUtils.formatDate(date, "yyyy/MM/dd", "dd-MM-yyyy"));
            }
            meeting.calendarView.setEvents(eventDays);
            meeting.markedDates = dates;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupCalendar() {

        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // One is added because Calendar.MONTH is zero-based.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Built without zero padding: day 5 of month 3 gives "5-3-" followed by the year.
        currentDate = day + "-" + month + "-" + year;
        // Loads today's list with isStart true before the day-click listener is attached.
        fetchMeetings(AppConstants.invitationTodayUrl, true);

        calendarView.setBackgroundColor(getResources().getColor(R.color.white));
        calendarView.setOnDayClickListener(new MeetingCalendarDayListener(this));
    }

    /**
     * Sends a GET with empty params and with Accept and bearer Authorization headers built from
     * the session user. The token is also stored in the field. isStart goes only to the response
     * handler.
     */
    private void fetchMeetings(String url, final boolean isStart) {
        HashMap<String, String> params = new HashMap<>();
        SessionManager sessionManager = SessionManager.getInstance(context);
        UserSession user = sessionManager.getUser();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        this.token = user.getToken();
        headers.put("Authorization", "Bearer " + this.token);

        new ServerRequest(context, url, Request.Method.GET, params, headers, new MeetingListResponseHandler(this,
                isStart), findViewById(R.id.layout_loading));

    }

    final void toggleView() {

        // When showPager is true, the pager is shown and the toolbar icon offers the calendar. The
        // pager is built only on its first showing, because viewPager stays null until setupPager
        // runs.
        if (showPager) {
            linearCalendar.setVisibility(View.GONE);
            linearPager.setVisibility(View.VISIBLE);
            ivToolbar.setImageDrawable(getResources().getDrawable(R.drawable.baseline_date_range_white_24));
            if (viewPager == null) {
                setupPager();
            }

        } else {
            linearPager.setVisibility(View.GONE);
            linearCalendar.setVisibility(View.VISIBLE);
            ivToolbar.setImageDrawable(getResources().getDrawable(R.drawable.baseline_list_white_24));
            // Calendar setup, including its fetch of today's meetings, reruns on each switch to
            // the calendar until a response has created the adapter.
            if (adapter == null) {
                setupCalendar();
            }
        }

        this.showPager = !this.showPager;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_meeting);

        // Kept in a field because the static helpers and the request code read the context from
        // here.
        context = ActivityMeeting.this;
        setupToolbar(getString(R.string.home_menu_meeting));

        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
        calendarView = (CalendarView) findViewById(R.id.calendarView);

        imgCal = (View) findViewById(R.id.img_cal);
        imgList = (View) findViewById(R.id.img_list);
        scrollView = (View) findViewById(R.id.scroll_view);

        linearPager = (View) findViewById(R.id.linear_pager);
        linearCalendar = (View) findViewById(R.id.linear_calendar);

        ivToolbar = (ImageView) findViewById(R.id.iv_toolbar);
        ivToolbar.setVisibility(View.VISIBLE);

        typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
        fab = (FloatingActionButton) findViewById(R.id.fab);

        emptyText = (MyTextView) findViewById(R.id.tvNoContent);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        int spacing = getResources().getDimensionPixelSize(R.dimen.margin10);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.black, R.color.colorPrimaryDark);
        swipeRefresh.setOnRefreshListener(new MeetingRefreshListener(this));

        // This first call shows and builds the pager, then leaves showPager false so the next
        // toggle opens the calendar.
        toggleView();

        imgCal.setOnClickListener(new ToggleViewClick(this));
        imgList.setOnClickListener(new ToggleViewClick(this));
        // The toolbar toggle is hidden again after toggleView, so at this point the switches the
        // user can see are imgCal and imgList.
        ivToolbar.setVisibility(View.GONE);
        linearCalendar.setVisibility(View.VISIBLE);
        ivToolbar.setOnClickListener(new ToggleViewClick(this));

        // redirect to add new meeting
        fab.setOnClickListener(new OpenAddMeetingClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list fragments resume after this and reload too; the history list clears the flag.
        if (AppConstants.meetingDeleted && currentDate != null) {

            // Appends the unpadded currentDate directly to the list URL and reloads the day list
            // with isStart false.
            fetchMeetings(AppConstants.invitationListUrl + currentDate, false);
        }
    }

    private void setupPager() {

        // Assigning viewPager here is what toggleView checks to avoid building the pager twice.
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        SessionManager sessionManager = SessionManager.getInstance(this);
        UserSession userSession = sessionManager.getUser();

        MeetingPagerAdapter pagerAdapter = new MeetingPagerAdapter(context, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // The tabs take their count and titles from the pager adapter once linked.
        tabLayout.setupWithViewPager(viewPager);
    }
}
