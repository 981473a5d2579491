/*
 * Shows one meeting's details and lets the user delete it. onCreate reads the meeting id from the
 * intent extras and requests that meeting with a bearer-token GET. The static showMeetingDetail
 * fills the text views, a numbered member list, the first attachment's image and the delete icon
 * from the meeting, member and attachment JSON. The delete icon's listener holds the meeting id,
 * and deleteMeeting sends the matching DELETE with the session token and this screen's loading
 * view.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMeetingDetail extends ActivityController {

    ImageView toolbarIcon, noteImage;
    MyTextView nameText, titleText, approvedText, statusText, locationText, timeText;
    LinearLayout imageLayout;

    private RelativeLayout loadingLayout;
    private String token;
    Context context;

    /**
     * Builds the same Accept and bearer headers as the detail fetch, but reads the token from the
     * session rather than from the token field. The id is appended to the delete URL.
     */
    static void deleteMeeting(ActivityMeetingDetail detail, String meetingId) {
        HashMap<String, String> mapParams = new HashMap<>();
        SessionManager sessionManager = SessionManager.getInstance(detail.context);
        UserSession user = sessionManager.getUser();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", "Bearer " + user.getToken());

        new ServerRequest(detail.context, AppConstants.deleteMeetingUrl + meetingId, Request.Method.DELETE, mapParams, headers,
                new DeleteMeetingResponseHandler(detail), detail.findViewById(R.id.layout_loading));
    }

    /**
     * Fields are filled in a fixed order inside one try, so a missing or mistyped key stops
     * everything after it. For example, a missing "room_name" leaves the member list, the delete
     * icon's listener and the image unset.
     */
    static void showMeetingDetail(ActivityMeetingDetail detail, JSONObject object, JSONArray members, JSONArray attachments) {
        try {
            detail.titleText.setText(object.getString("objective"));

            String approvedBy = object.getString("approved_by");
            AppUtils appUtils = AppUtils.getInstance();
            // An empty approved_by shows the not-available string instead.
            String approved = appUtils.isEmpty(approvedBy) ? detail.getString(R.string.na) : approvedBy;
            detail.approvedText.setText(approved);

            appUtils = AppUtils.getInstance();
            // meeting_status is read as an int and turned into a display label.
            detail.statusText.setText(appUtils.getStatusLabel(object.getInt("meeting_status")));
            detail.timeText.setText(object.getString("start_date"));

            String roomName = object.getString("room_name");
            appUtils = AppUtils.getInstance();
            String room = appUtils.isEmpty(roomName) ? detail.getString(R.string.na) : roomName;
            // The location reads as place, a comma, then the room; an empty room falls back to the
            // not-available string.
            detail.locationText.setText(object.getString("place_name") + ", " + room);

            String meetingId = object.getString("id");

            // Each member becomes "name ( position ), officer", with an empty position or officer
            // replaced by the not-available string.
            for (int i = 0; i < members.length(); i++) {
                JSONObject member = members.getJSONObject(i);

                String position = member.getString("position");
                appUtils = AppUtils.getInstance();
                if (appUtils.isEmpty(position)) {
                    position = detail.getString(R.string.na);
                }

                String officer = member.getString("accompanying_officer");
                appUtils = AppUtils.getInstance();
                if (appUtils.isEmpty(officer)) {
                    officer = detail.getString(R.string.na);
                }

                String line = member.getString("name") + " ( " + position + " ), " + officer;
                appUtils = AppUtils.getInstance();
                // Lines are appended rather than set, so they add to whatever nameText already
                // holds. Numbering is shifted to start at one and written in Khmer digits, so
                // index 0 is labelled 1.
                detail.nameText.append(appUtils.toKhmerDigits("" + (i + 1)) + ". " + line + "\n");
            }

            // The delete icon shows only when is_mobile is exactly 1. Any other value hides it,
            // yet the click listener below is attached either way.
            if (object.getInt("is_mobile") == 1) {
                detail.toolbarIcon.setVisibility(View.VISIBLE);
            } else {
                detail.toolbarIcon.setVisibility(View.GONE);
            }
            detail.toolbarIcon.setOnClickListener(new DeleteMeetingClickListener(detail, meetingId));

            // Only the first attachment's file_name is loaded into noteImage; a null or empty
            // array hides the whole image area.
            if (attachments != null && attachments.length() > 0) {
                detail.imageLayout.setVisibility(View.VISIBLE);
                if (attachments.length() > 0) {
                    Picasso.with(detail.context)
                            .load(attachments.getJSONObject(0).getString("file_name"))
                            .into(detail.noteImage);
                }
            } else {
                detail.imageLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_meeting_detail);
        context = this;

        setupToolbar(getString(R.string.activity_meeting_detail));
        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);

        nameText = (MyTextView) findViewById(R.id.tv_name);
        titleText = (MyTextView) findViewById(R.id.tv_meeting_title);
        approvedText = (MyTextView) findViewById(R.id.tv_approve);
        statusText = (MyTextView) findViewById(R.id.tv_status);
        locationText = (MyTextView) findViewById(R.id.tv_location);
        timeText = (MyTextView) findViewById(R.id.tv_time);

        toolbarIcon = (ImageView) findViewById(R.id.iv_toolbar);
        noteImage = (ImageView) findViewById(R.id.img_note);

        imageLayout = (LinearLayout) findViewById(R.id.linear_image);

        toolbarIcon.setImageResource(R.drawable.baseline_delete_white_24);

        AppUtils appUtils = AppUtils.getInstance();
        // The intent extras arrive as a string map, and its "id" entry names the meeting to fetch.
        HashMap<String, String> params = appUtils.getMapExtra(getIntent());
        String id = params.get("id");

        HashMap<String, String> mapParams = new HashMap<>();
        SessionManager sessionManager = SessionManager.getInstance(context);
        UserSession user = sessionManager.getUser();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        token = user.getToken();
        // The token is kept in the field as well as being sent in the header.
        headers.put("Authorization", "Bearer " + token);

        String url = AppConstants.meetingShowUrl + id;
        // The response goes to a handler built with this activity, and the loading layout is
        // passed to the request.
        new ServerRequest(context, url, Request.Method.GET, mapParams, headers, new MeetingDetailResponseHandler(this),
                findViewById(R.id.layout_loading));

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
    protected void onSaveInstanceState(Bundle icicle) {
        super.onSaveInstanceState(icicle);
    }
}
