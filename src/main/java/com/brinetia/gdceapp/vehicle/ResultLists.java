/*
 * Shows a list of vehicle entries passed in by the launching intent and handles the server lookup
 * for one of them. onCreate fills the list from the "list_array" extra and gives the parsed "data"
 * array to ResultItemClickListener. The static helpers take the activity as a parameter rather
 * than using this, so outside classes such as the response callback can reuse its request fields,
 * loading view and dialog. requestVehicleDetail sends itemKey, vehicleId and system, so those
 * fields must hold the chosen row's values before it runs. handleError turns a numeric error code
 * into at most one dialog.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.EmptyPlaceholder;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ResultLists extends ActivityController {

	Context context;
	String selectedValue , system;
	private ListView resultListView;
	private EmptyPlaceholder adapter = null;
	private boolean isLoading = false;
	androidx.appcompat.app.AlertDialog dialog;
	RelativeLayout loadingLayout;
	/**
	 * Static, so each call to requestVehicleDetail overwrites the one reference shared by every
	 * instance.
	 */
	static SharedPreferences accessTokenPrefs;
	private Typeface typeface;
    private Boolean isBusy = false;
    String vehicleId, itemKey;

    // Requests the details of the selected vehicle from the server
    static void requestVehicleDetail(ResultLists lists) {
        // Reads the bearer token saved under "access_token" in the private prefs file of the same
        // name, and the Authorization header is built from whatever value comes back.
        accessTokenPrefs = lists.getSharedPreferences("access_token", Context.MODE_PRIVATE);
        String token = accessTokenPrefs.getString("access_token", "");
        HashMap params = new HashMap();
        HashMap headers = new HashMap();
        headers.put("Accept", "application/json");
        headers.put("Authorization", "Bearer ".concat(String.valueOf(token)));
        // The method header names the server operation, and the three params identify the chosen
        // row, so the request carries whatever the fields hold when this runs.
        headers.put(AppConstants.methodHeader, "vehicleById");
        params.put("key_itm_rnk", lists.itemKey);
        params.put("id", lists.vehicleId);
        params.put("system", lists.system);
        // The reply goes to VignetteResponseCallback, and loadingLayout is handed to the
        // request along with it.
        new ServerRequest(lists.context, AppConstants.mobileApiUrl, Request.Method.POST, params, headers, new VignetteResponseCallback(lists), lists.loadingLayout);
    }

    /**
     * Maps a code to a message: 1 gives not found, 2 gives no internet and 3 gives operation
     * failed, each shown with a close button. 4 shows the server-down text directly, and any other
     * code shows nothing. For example, errorCode 3 sets messageId to R.string.operation_fail and
     * falls through to the shared showDialog call at the end.
     */
    static void handleError(ResultLists lists, int errorCode) {
        int messageId;
        switch (errorCode) {
            case 1:
                messageId = R.string.not_found;
                break;
            case 2:
                messageId = R.string.no_internet;
                break;
            case 3:
                messageId = R.string.operation_fail;
                break;
            case 4:
                // Returns right after showing, so the shared showDialog call below is skipped for
                // this case.
                lists.showDialog(lists.getString(R.string.server_down), lists.getString(R.string.close));
                return;
            default:
                // Leaving here for unknown codes also keeps the final line from reading messageId
                // unassigned, which Java would not allow.
                return;
        }
        lists.showDialog(lists.getString(messageId), lists.getString(R.string.close));
    }

    /**
     * Gives code outside the class a way to reach the private showDialog.
     */
    static void displayDialog(ResultLists lists, String message, String positiveBtnText) {
        lists.showDialog(message, positiveBtnText);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result_lists);
		context = this;
		setupToolbar(getString(R.string.vignette_title));
		loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
		// Loaded once here and reused by showDialog for its button, so dialogs depend on onCreate
		// having run first.
		typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
		resultListView = (ListView) findViewById(R.id.list_result);

		try {
			Intent resultIntent = getIntent();
			ArrayList<String> vehicleItems = resultIntent.getStringArrayListExtra("list_array");
            // Parsed before the adapter is created, so if "data" is not valid JSON the exception
            // skips both the adapter and the click listener, and the list stays empty.
            JSONArray jsonArray = new JSONArray(resultIntent.getStringExtra("data"));
            selectedValue = null;
			ArrayAdapter adapter = new ArrayAdapter(this, R.layout.list_item, vehicleItems);
			resultListView.setAdapter(adapter);
			// The listener receives the whole parsed array, not the clicked string, and works from
			// the row position it is given.
			resultListView.setOnItemClickListener(new ResultItemClickListener(this,jsonArray));
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

    /**
     * Builds a one-button dialog from layout_not_internet with the given message and button text.
     * It stores the dialog in the dialog field, replacing any earlier reference.
     */
    private void showDialog(String message, String positiveBtnText) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_not_internet, null);
        builder.setView(view);
        Button btn = (Button) view.findViewById(R.id.btnClose);
        MyTextView txtMsg = (MyTextView) view.findViewById(R.id.txt_msg);
        txtMsg.setText(message);
        btn.setTypeface(typeface);
        btn.setText(positiveBtnText);
        btn.setOnClickListener(new DismissResultListener(this));
        dialog = builder.create();
        dialog.show();
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
