/*
 * Shows a document's code, title and urgency from the launching intent's extras, and offers two
 * spinners filled from JSON strings passed in the same extras: statuses and offices. The listeners
 * built in onCreate each get this activity, and receiveDocument reads token, documentId, noteText
 * and office from it. Those fields must be set before the post runs. Receiving also raises
 * AppConstants.openReceiveHistory, which ActivityScanDoc checks on resume to reload itself onto
 * pager page 1.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.MyEditText;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ServerRequest;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityReceiveDocuments extends ActivityController {
    Context context;
    RelativeLayout loadingLayout;
    MyEditText noteText;
    private Spinner statusSpinner;
    String token;
    JSONArray statusArray;
    String documentId;
    String office;
    private Button confirmButton;
    private JSONArray officeArray;
    Spinner officeSpinner;
    androidx.appcompat.app.AlertDialog dialog;
    int selectedIndex;
    private Typeface typeface;
    private MyTextView tvDocTitle;
    private MyTextView tvUrgent;

    // Sends the chosen status, the note and the office for this document
    static void receiveDocument(ActivityReceiveDocuments documents, String statusId) {
        // The flag is raised before the request is even built, so ActivityScanDoc restarts on its
        // next resume however the post turns out.
        AppConstants.openReceiveHistory = true;
        HashMap headers = new HashMap();
        headers.put("Accept", "application/json");
        // The token comes from the "token" extra read in onCreate, and a null extra would be
        // concatenated as the text "null".
        headers.put("Authorization", "Bearer " + documents.token);
        HashMap params = new HashMap();
        params.put("document_id", documents.documentId);
        params.put("status_id", statusId);
        // Trimming means a note of only spaces is posted as an empty string.
        params.put("note", documents.noteText.getText().toString().trim());
        params.put("office", documents.office);
        // The reply is handled by ReceiveResponseCallback, which is given this activity, and the
        // request is given loadingLayout.
        new ServerRequest(documents.context, AppConstants.receiveDocumentUrl, Request.Method.POST,
                params, headers, new ReceiveResponseCallback(documents), documents.loadingLayout);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_receive_document);
        this.context = this;
        setupToolbar(getString(R.string.activity_receive_document));
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_loading);
        this.loadingLayout = layout;
        this.noteText = (MyEditText) findViewById(R.id.txt_note);
        this.tvDocTitle = (MyTextView) findViewById(R.id.tv_doc_title);
        this.tvUrgent = (MyTextView) findViewById(R.id.tv_urgent);
        this.confirmButton = (Button) findViewById(R.id.btn_confirm);
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "mef1.ttf");
        this.typeface = createFromAsset;
        this.confirmButton.setTypeface(createFromAsset);
        ((TextView) findViewById(R.id.tv_code)).setText(getIntent().getExtras().getString("code"));
        this.tvDocTitle.setText(getIntent().getExtras().getString("title"));
        if (getIntent().getExtras().getBoolean("flag_urgent")) {
            this.tvUrgent.setTextColor(getResources().getColor(R.color.red));
            this.tvUrgent.setText(getString(R.string.doc_urgent));
        } else {
            this.tvUrgent.setText(getString(R.string.doc_normal));
        }
        // "data" must be a JSON array of objects carrying "name_kh", while "office" must be a JSON
        // array of plain strings.
        String data = getIntent().getExtras().getString("data");
        String offices = getIntent().getExtras().getString("office");
        this.token = getIntent().getExtras().getString("token");
        this.documentId = getIntent().getExtras().getString("id");
        try {
            // Statuses are parsed before offices, so a malformed status string skips both
            // spinners. They are then left without adapters and the catch only logs.
            this.statusArray = new JSONArray(data);
            // Names keep statusArray's order, so a spinner position indexes straight back to the
            // matching JSON object.
            String[] statusNames = new String[this.statusArray.length()];
            for (int i = 0; i < this.statusArray.length(); i++) {
                statusNames[i] = this.statusArray.getJSONObject(i).getString("name_kh");
            }
            this.statusSpinner = (Spinner) findViewById(R.id.sp_status);
            this.statusSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, statusNames));
            this.statusSpinner.setOnItemSelectedListener(new DocumentSelectedListener(this));
            JSONArray jSONArray = new JSONArray(offices);
            this.officeArray = jSONArray;
            String[] officeNames = new String[this.officeArray.length()];
            for (int i = 0; i < this.officeArray.length(); i++) {
                // getString turns non-string elements into their text form, so numeric office
                // entries still show.
                officeNames[i] = this.officeArray.getString(i);
            }
            this.officeSpinner = (Spinner) findViewById(R.id.sp_office);
            this.officeSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, officeNames));
            this.officeSpinner.setOnItemSelectedListener(new DocumentSpinnerListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The click listener is set outside the try, so the button is wired even when either JSON
        // string fails to parse.
        this.confirmButton.setOnClickListener(new DocumentReceiveClickListener(this));
        this.typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
    }
}
