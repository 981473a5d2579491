/*
 * Shows one note, passed in full as JSON in the intent extras, and lets the user delete it.
 * onCreate fills the title and description, lays out one tile per attachment, writes the time and
 * date in Khmer digits, and then attaches the delete listener to the toolbar icon. Showing the
 * note needs no request. deleteNote sends a bearer-token DELETE for the note id. Each attachment
 * tile's listener gets its own index and the full attachment array.
 */
package com.brinetia.gdceapp.vehicle;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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

public class ActivityNotedDetail extends ActivityController {

    private ImageView toolbarIcon;
    private RelativeLayout loadingLayout;
    private Button removeButton;
    private LinearLayout imageContainer;

    private MyTextView titleText, descText, dateText, timeText;
    Context context;


    private final static String [] STORAGE_PERMISSIONS = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private final static String [] LOCATION_PERMISSIONS = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Headers are built as on the other screens, with the token read from the session on each
     * call. The note id is appended to the delete URL.
     */
    static void deleteNote(ActivityNotedDetail detail, String noteId) {
        HashMap<String, String> mapParams = new HashMap<>();
        SessionManager sessionManager = SessionManager.getInstance(detail.context);
        UserSession user = sessionManager.getUser();

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", "Bearer " + user.getToken());

        new ServerRequest(detail.context, AppConstants.deleteNoteUrl + noteId, Request.Method.DELETE, mapParams, headers,
                new RemoveResponseCallback(detail), detail.findViewById(R.id.layout_loading));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Passes text through AppUtils.toKhmerDigits; used here for the time, the day and the year.
     */
    private static String toKhmer(String text){
        AppUtils appUtils = AppUtils.getInstance();
        String khmerSetNumber = appUtils.toKhmerDigits(text);
        return khmerSetNumber;
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_noted_detail);

        this.context = ActivityNotedDetail.this;
        setupToolbar(getString(R.string.activity_noted_detail));
        toolbarIcon = (ImageView) findViewById(R.id.iv_toolbar);
        toolbarIcon.setImageResource(R.drawable.baseline_delete_white_24);
        // The delete icon is visible from the start, but it gets its click listener only after the
        // whole note JSON has been read.
        toolbarIcon.setVisibility(View.VISIBLE);

        removeButton = (Button) findViewById(R.id.btn_remove);
        // The remove button stays hidden on this screen, though it still gets the app typeface.
        removeButton.setVisibility(View.GONE);

        AppUtils appUtils = AppUtils.getInstance();
        appUtils.applyTypeface(context, removeButton);

        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);

        imageContainer = (LinearLayout) findViewById(R.id.linear_inflate_img);
        titleText  = (MyTextView) findViewById(R.id.tv_title);
        descText = (MyTextView) findViewById(R.id.tv_desc);
        dateText = (MyTextView) findViewById(R.id.tv_date);
        timeText = (MyTextView) findViewById(R.id.tv_time);

        appUtils = AppUtils.getInstance();
        HashMap<String, String> params = appUtils.getMapExtra(getIntent());

        try {
            // The whole note arrives as a JSON string under "data". A bad string or a missing key
            // jumps to the catch and skips every later step, including the delete listener.
            JSONObject object = new JSONObject(params.get("data"));
            String noteId = object.getString("id");
            titleText.setText(object.getString("title"));
            descText.setText(object.getString("description"));
            JSONArray attachments = object.getJSONArray("attachments");
            // Attachments are laid out before created_at is read, so the images still appear if
            // the date fields fail.
            setUploadImages(attachments);


            String createAt = object.getString("created_at");
            appUtils = AppUtils.getInstance();
            // The time is parsed with the fixed "yyyy-MM-dd HH:mm:ss" pattern, while the date
            // parts below parse the same value with AppConstants.isoDateFormat.
            String time = appUtils.formatDate(createAt, "yyyy-MM-dd HH:mm:ss", "HH:mm");
            timeText.setText(toKhmer(time));

            createAt = object.getString("created_at");
            appUtils = AppUtils.getInstance();
            String day = appUtils.formatDate(createAt, AppConstants.isoDateFormat, "dd");
            appUtils = AppUtils.getInstance();
            String month = appUtils.formatDate(createAt, AppConstants.isoDateFormat, "MM");
            appUtils = AppUtils.getInstance();
            String year = appUtils.formatDate(createAt, AppConstants.isoDateFormat, "yyyy");

            // Day and year are shown in Khmer digits. The month number is parsed to an int and
            // replaced by its name from getMonthName, and all three fill a fixed Khmer template.
            dateText.setText(String.format("ថ្ងៃទី %s ខែ%s ឆ្នាំ %s", toKhmer(day), appUtils.getMonthName(Integer.parseInt(month)), toKhmer(year)));


            // Attached last, so this listener exists only when every field above was read without
            // a JSONException.
            toolbarIcon.setOnClickListener(new DeleteNoteClickListener(
                    this,
                    noteId
            ));
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }



    /**
     * Adds one inflated tile per attachment to imageContainer, and hides the container when the
     * array is null or empty. Tiles are appended, so existing children stay.
     */
    private void setUploadImages(final JSONArray arr){


        if(arr != null && arr.length() > 0) {
            imageContainer.setVisibility(View.VISIBLE);
            for(int i=0; i<arr.length(); i++) {
                // Inflated with no parent, so the layout's own root layout parameters are not
                // applied. The params below give each tile wrap-content size and a 5-pixel right
                // margin.
                View view = LayoutInflater.from(context).inflate(R.layout.item_image_noted, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);

                params.setMargins(0, 0, 5, 0);
                view.setLayoutParams(params);
                imageContainer.addView(view);
                ImageView uploadImg = (ImageView) view.findViewById(R.id.img_item);

                ImageView removeImg = (ImageView) view.findViewById(R.id.img_remove);
                removeImg.setVisibility(View.GONE);

                int position = i;
                // A JSONException on one entry leaves only that tile's image empty; the tile is
                // still added and still clickable.
                try {
                    JSONObject object = arr.getJSONObject(position);

                    Picasso.with(context)
                            .load(object.getString("file_name"))
                            .fit()
                            .centerCrop()
                            .into(uploadImg);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Each tile's listener is given its own index along with the full array.
                view.setOnClickListener(new ImageOpenClickListener(
                        this,
                        position,
                        arr
                ));

            }
        }else {
            imageContainer.setVisibility(View.GONE);
        }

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
