/*
 * Lists the trucks passed in the launching intent as a JSON array and fetches details for a chosen
 * one. onCreate turns each array entry into an UploadInfo holding its id, plate number and code.
 * These feed a PetroArrayAdapter, and a click listener built with this activity is attached.
 * loadTruckDetail is static and takes the activity so package code can start the detail request;
 * it relies on the context field that onCreate sets.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ListView;

import com.android.volley.Request;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.PetroArrayAdapter;
import com.brinetia.gdceapp.model.UploadInfo;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PetroLists extends ActivityController {
    private ListView listView;
    private Typeface typeface;
    Context context;
    /**
     * Raw list filled only in onCreate; it stays null when the intent carries no map extra.
     */
    List vehicles;
    private boolean isLoading = false;

    // Requests the details of the truck with the given id
    static void loadTruckDetail(PetroLists lists, int id) {
        // Reads lists.context, so this must run after onCreate has assigned it. The session token
        // is sent as a Bearer credential.
        UserSession user = SessionManager.getInstance(lists.context).getUser();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + user.getToken());
        headers.put("Accept", "application/json");
        // The endpoint is shared, and this header names the server operation for a lookup by id.
        headers.put("X-GDCE-MOBILE-METHOD", "petTruckByID");
        HashMap<String, String> params = new HashMap<>();
        // The id is sent as its decimal string, so 42 becomes "42".
        params.put("value", String.valueOf(id));
        // The response goes to a PetroDetailCallback bound to this activity, and the
        // layout_loading view is handed over for the request to show progress.
        new ServerRequest(lists.context, AppConstants.apiUrl, Request.Method.POST, params, headers, new PetroDetailCallback(lists),
                lists.findViewById(R.id.layout_loading));
    }

    @Override
    public void onBackPressed() {
         super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_petro_lists);
        this.context = this;
        setupToolbar(getString(R.string.petroleum_title));

        typeface = Typeface.createFromAsset(getAssets(), "mef1.ttf");
        this.listView = (ListView) findViewById(R.id.list_result);
        HashMap<String, String> data = AppUtils.getInstance().getMapExtra(getIntent());
        if(data != null){
            try{
                // Expects the "list" extra to be a JSON array string of objects.
                JSONArray jsonArray = new JSONArray(data.get("list"));
                vehicles = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // A missing "id", "plate_number" or "code" in any entry throws into the catch
                    // below. The whole list is then abandoned and no adapter is set.
                    UploadInfo info = new UploadInfo(jsonObject.getInt("id"),
                            jsonObject.getString("plate_number"),
                            jsonObject.getString("code"));
                    vehicles.add(info);
                }
                PetroArrayAdapter adapter = new PetroArrayAdapter(vehicles, this);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new PetroListItemClickListener(this));
            }catch (JSONException jse){
                jse.printStackTrace();
            }
        }
    }
}
