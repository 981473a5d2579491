/*
 * Builds a new meeting from a title, note, place, room, start and end times, uniform and an
 * optional image. onCreate wires the views and sends a bearer-token GET for reference data, whose
 * response goes to MeetingDataCallback. It also attaches listener objects to the date, image and
 * save controls. Place and room choices come back from the picker through onActivityResult, which
 * records their ids in placeId and roomId and loads rooms from the chosen place. The static
 * helpers take the activity as an argument so listener classes can drive it. startSave shows the
 * loading overlay and runs MeetingRefreshRunnable on a new thread.
 */
package com.brinetia.gdceapp.vehicle;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.core.app.ActivityCompat;

import com.android.volley.Request;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.MyEditText;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAddMeeting extends ActivityController {


    private Spinner placeSpinner, roomSpinner;
    private Button saveButton;
    Spinner uniformSpinner;
    private ImageView noteImage;
    /**
     * Requested with request code 1 in onCreate, only when AppUtils reports it is not already
     * granted.
     */
    static final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * hour and minute are overwritten with the current clock time each time showTimePicker opens.
     */
    int hour, minute, selectedIndex;
    androidx.appcompat.app.AlertDialog dialog;
    Context context;
    /**
     * Set together with imageUri in onActivityResult, and only when the picked result decodes to a
     * bitmap.
     */
    Bitmap noteBitmap;
    RelativeLayout loadingLayout;
    /**
     * The ids of the place and room picked from the lists; -1 when the field holds free text
     * typed in the picker (pos == -1) or is empty.
     */
    int placeId = -1, roomId = -1;
    private Typeface typeface;
    DefaultHttpClient httpClient;
    HttpPost httpPost;
    MeetingUploadTask requestTask;
    MyEditText titleEdit, noteEdit;
    MyTextView startDateView, endDateView, placeView, roomView;
    /**
     * Each entry is read with "name", "id" and a nested "rooms" array when a place is picked from
     * the list.
     */
    JSONArray places;
    /**
     * Replaced by the "rooms" array of each place picked from the list. A typed-in place leaves it
     * as it was.
     */
    JSONArray rooms;
    JSONArray uniforms;
    /**
     * Only currentText has an initializer and starts as an empty string; the other strings start
     * as null.
     */
    String titleText, noteText, placeText, roomText, startDateText, uniformText, endDateText, currentText = "";
    Uri imageUri;

    // Pads single-digit values with a leading zero
    static String twoDigits(int value) {
        // Example: 7 gives "07", while 12 is returned unchanged as "12".
        if (value < 10) {
            return "0".concat(String.valueOf(value));
        }
        return String.valueOf(value);
    }

    /**
     * Resolves a file path for the URI, decodes the image and re-encodes it into an in-memory
     * multipart body named after that path. The path comes from the MediaStore DATA column of the
     * cursor's first row, or from the URI itself when the query gives no cursor. The path is used
     * only for the format choice and the body's name; the bytes always come from decoding the URI.
     * On an IOException the body is built with null bytes.
     */
    ByteArrayBody toImageBody(Uri uri) {
        byte[] cc = null;
        String ccpath = "";
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        // ContentResolver.query can return null, for example for a plain file URI, so the URI's
        // own path is used instead.
        if (cursor == null) {
            ccpath = uri.getPath();
        } else {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            ccpath = cursor.getString(columnIndex);
            cursor.close();
        }

        File cfile = new File(ccpath);
        try {
            // The check ignores case, so "IMG.PNG" stays PNG; every other extension, including
            // none, is re-encoded as JPEG.
            boolean isPng = cfile.getPath().toLowerCase().endsWith(".png");
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            // PNG is lossless, so the quality value only matters for the JPEG branch, where 60
            // trades size for detail.
            int quality = isPng ? 100 : 60;
            bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, bos);
            cc = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            cc = null;
        }
        ByteArrayBody incomingFile = new ByteArrayBody(cc, cfile.getPath());
        return incomingFile;
    }

    private void bindClick(View target) {
        target.setOnClickListener(new AddMeetingImageClickListener(this));
    }

    private void bindDatePicker(MyTextView dateText) {
        dateText.setOnClickListener(new DatePickerClickListener(this, dateText));
    }

    /**
     * Opens a time picker seeded with the current hour and minute in 12-hour display mode, since
     * the last argument is false. TimeSetListener receives the date string already chosen and the
     * view that the combined value is written to.
     */
    static void showTimePicker(ActivityAddMeeting meeting, MyTextView dateText, String date) {
        Calendar calendar = Calendar.getInstance();
        meeting.hour = calendar.get(Calendar.HOUR_OF_DAY);
        meeting.minute = calendar.get(Calendar.MINUTE);
        new TimePickerDialog(meeting, new TimeSetListener(meeting, date, dateText), meeting.hour, meeting.minute,
                false).show();
    }

    /**
     * Returns true only when both strings parse, start is strictly before end, and end lies after
     * the current moment. The start itself may be in the past. Equal times fail because before()
     * is strict. Example: a start at 09:00 and an end at 08:00 on the same day gives false. An
     * unparsable string is logged and also gives false.
     */
    static boolean isValidRange(String startDate, String endDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyy HH:mm");
        Date startD, endD;
        try {
            startD = formatter.parse(startDate);
            endD = formatter.parse(endDate);
            if (startD.before(endD) && endD.after(Calendar.getInstance().getTime())) {
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Lists each entry's "name_kh" in the uniform spinner. A JSONException stops the loop, so only
     * the names read before it appear. The item listener gets the whole array, so spinner
     * positions match array indexes only while every entry parsed.
     */
    static void bindUniforms(ActivityAddMeeting meeting, JSONArray uniformArray) {
        ArrayList<String> names = new ArrayList<>();
        try {
            for (int i = 0; i < uniformArray.length(); i++) {
                names.add(uniformArray.getJSONObject(i).getString("name_kh"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(meeting, android.R.layout.simple_list_item_1, names);
        meeting.uniformSpinner.setAdapter(adapter);
        meeting.uniformSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(meeting, uniformArray));
    }

    static void startSave(ActivityAddMeeting meeting) {
        // The overlay is shown on the calling thread before the save work moves to a background
        // thread.
        meeting.loadingLayout.setVisibility(View.VISIBLE);
        new Thread(new MeetingRefreshRunnable(meeting)).start();
    }

    static void bindPlaceClick(ActivityAddMeeting meeting) {
        meeting.placeView.setOnClickListener(new AddMeetingPlacePickerListener(meeting));
    }

    static void bindRoomClick(ActivityAddMeeting meeting) {
        meeting.roomView.setOnClickListener(new AddMeetingRoomPickerListener(meeting));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any exception below, such as a missing JSON key or a pos outside the array, is
        // swallowed. Steps already taken stay done, for example placeView's text set before getInt
        // fails.
        try {
            // Keeps the image and its URI only when a bitmap was decoded. A cancelled pick leaves
            // the earlier image in place.
            if (requestCode == 99) {
                Bitmap picked = ImagePicker.getBitmapFromResult(this, resultCode, data);
                if (picked != null) {
                    noteBitmap = picked;
                    imageUri = ImagePicker.getUriFromResult(this, resultCode, data);
                    noteImage.setImageBitmap(noteBitmap);
                    findViewById(R.id.tv_choose_img).setVisibility(View.GONE);
                }
            } else if (requestCode == 77) {
                if (data != null) {

                    // A missing "pos" reads as 0 and a missing "isPlace" as true, so a result
                    // without extras is treated as choosing the first place in the list.
                    int pos = data.getIntExtra("pos", 0);
                    if (data.getBooleanExtra("isPlace", true)) {
                        if (pos == -1) {
                            placeView.setText(data.getStringExtra("place"));
                            placeId = -1;
                        } else {
                            JSONObject cObject = places.getJSONObject(pos);
                            placeView.setText(cObject.getString("name"));
                            placeId = cObject.getInt("id");
                            // Later room picks from the list index into this array.
                            rooms = cObject.getJSONArray("rooms");
                        }
                        // A room from the previous place no longer applies, so its text and id
                        // are cleared.
                        roomView.setText("");
                        roomId = -1;
                    } else {
                        if (pos == -1) {
                            roomView.setText(data.getStringExtra("place"));
                            roomId = -1;
                        } else {
                            // pos indexes the rooms of the last place picked from the list,
                            // because a typed-in place does not replace rooms.
                            roomView.setText(rooms.getJSONObject(pos).getString("name"));
                            roomId = rooms.getJSONObject(pos).getInt("id");
                        }
                    }
                }
            }
        } catch (Exception error) {

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_meeting);
        context = this;

        setupToolbar(getString(R.string.activity_add_meeting));

        loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);

        titleEdit = (MyEditText) findViewById(R.id.txt_title);
        noteEdit = (MyEditText) findViewById(R.id.txt_note);


        placeView = (MyTextView) findViewById(R.id.tv_place);
        roomView = (MyTextView) findViewById(R.id.tv_room);
        saveButton = (Button) findViewById(R.id.btn_save);
        typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
        saveButton.setTypeface(typeface);
        placeSpinner = (Spinner) findViewById(R.id.sp_place);
        roomSpinner = (Spinner) findViewById(R.id.sp_room);
        uniformSpinner = (Spinner) findViewById(R.id.sp_uniform);

        startDateView = (MyTextView) findViewById(R.id.tv_start_date);
        endDateView = (MyTextView) findViewById(R.id.tv_end_date);

        noteImage = (ImageView) findViewById(R.id.img_note);
        // The stored user's token is sent as a bearer token; the GET carries an empty parameter
        // map.
        UserSession cUser = SessionManager.getInstance(context).getUser();

        Map<String, Object> postParams = new HashMap<String, Object>();
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", "Bearer " + cUser.getToken());
        // The response is handled by MeetingDataCallback, and loadingLayout is passed along with
        // the request.
        new ServerRequest(context, AppConstants.invitationReferenceUrl, Request.Method.GET, postParams, headers,
                new MeetingDataCallback(ActivityAddMeeting.this), loadingLayout);

        saveButton.setOnClickListener(new AddMeetingSubmitListener(this));

        typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");

        bindDatePicker(startDateView);
        bindDatePicker(endDateView);
        if (!AppUtils.getInstance().hasPermissions(context, storagePermissions)) {
            ActivityCompat.requestPermissions((Activity) context, storagePermissions, 1);
        }
        // The choose-image area and the preview image get separate instances of the same listener,
        // so tapping either one opens the picker.
        bindClick(this.findViewById(R.id.rela_choose_img));
        bindClick(noteImage);
    }
}
