/*
 * Shows one calendar event. onCreate reads the event id from the intent's map extra, sends a
 * bearer-token GET to eventShowUrl followed by that id, and passes the response to
 * CalendarDetailResponseListener. showDetails and showParticipants take the activity as an
 * argument. showDetails inflates a label and value row for each detail item, except that the first
 * item only sets up the join button. showParticipants puts the participant array into the
 * RecyclerView through a ParticipantAdapter.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.ParticipantAdapter;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCalendarDetail extends ActivityController {

    LinearLayout detailContainer;
    Context context;
    private RelativeLayout loadingLayout;
    ParticipantAdapter adapter;
    RecyclerView recyclerView;
    ImageView joinButton;

    /**
     * Rows are appended to detailContainer without clearing it, so a second call adds a second
     * set. A JSONException stops the loop and keeps the rows already added.
     */
    static void showDetails(ActivityCalendarDetail detail, JSONArray items) {
        try {
            for (int i = 0; i < items.length(); i++) {
                // Each row is inflated with no parent, then added to detailContainer only for
                // items after the first.
                View view = ((LayoutInflater) detail.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.item_meeting_detail, null);
                MyTextView labelView = (MyTextView) view.findViewById(R.id.tv_label);
                MyTextView valueView = (MyTextView) view.findViewById(R.id.tv_value);
                JSONObject item = items.getJSONObject(i);
                labelView.setText(item.getString("title"));
                String description = item.getString("description");
                // The first entry only drives the join button
                if (i == 0) {
                    // matches() requires the whole description to be a web URL, so text with extra
                    // words around a link hides the button.
                    if (!AppUtils.getInstance().isEmpty(description) && Patterns.WEB_URL.matcher(description).matches()) {
                        detail.joinButton.setOnClickListener(new CalendarDetailLinkListener(detail, description));
                        detail.joinButton.setVisibility(View.VISIBLE);
                    } else {
                        detail.joinButton.setVisibility(View.GONE);
                    }
                } else {
                    // An empty description keeps the label but hides the row's separator line, and
                    // the value view keeps its layout visibility.
                    if (!AppUtils.getInstance().isEmpty(description)) {
                        valueView.setVisibility(View.VISIBLE);
                        valueView.setText(description);
                    } else {
                        view.findViewById(R.id.v_line).setVisibility(View.GONE);
                    }
                    detail.detailContainer.addView(view);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier adapter with a new one over the given array, then notifies it of the
     * data.
     */
    static void showParticipants(ActivityCalendarDetail detail, JSONArray participants) {
        detail.adapter = new ParticipantAdapter(detail.context, participants);
        detail.recyclerView.setAdapter(detail.adapter);
        detail.adapter.notifyDataSetChanged();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_detail);
        context = this;
        setupToolbar(getString(R.string.activity_meeting_detail));
        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
        detailContainer = (LinearLayout) findViewById(R.id.linear_inflate);
        joinButton = (ImageView) findViewById(R.id.iv_join);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The cast throws ClassCastException if the "id" entry is not a String. A null id is
        // appended to the URL as the text "null".
        String meetingId = (String) AppUtils.getInstance().getMapExtra(getIntent()).get("id");
        Map<String, Object> postParams = new HashMap<>();
        SessionManager instance = SessionManager.getInstance(context);
        UserSession cUser = instance.getUser();

        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", "Bearer " + cUser.getToken());
        // The response goes to CalendarDetailResponseListener, and the loading layout is passed
        // along with the request.
        new ServerRequest(context, AppConstants.eventShowUrl + meetingId, Request.Method.GET, postParams, headers,
                new CalendarDetailResponseListener(ActivityCalendarDetail.this), findViewById(R.id.layout_loading));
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
