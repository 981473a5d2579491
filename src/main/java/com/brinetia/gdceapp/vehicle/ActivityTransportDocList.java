/*
 * Lists transport documents that arrive as a JSON array string under "data" in the intent's map
 * extra, shown by TransportDocAdapter in a vertical RecyclerView. As a TransportDocListener, it
 * receives onDocSelected with a document code. It then posts that code with the "byQR" method
 * header, the shared coordinates and the session token to AppConstants.mobileApiUrl, and
 * TransportDocListCallback handles the reply.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.TransportDocAdapter;
import com.brinetia.gdceapp.adapter.TransportDocListener;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityTransportDocList extends ActivityController implements TransportDocListener {
    // region Variable Definition
    Context context;

    private ListView resultList;
    private RecyclerView recyclerView;
    private TransportDocAdapter adapter;

    private Typeface typeface;
    // endregion

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_doc_list);
        context = this;

        setupToolbar(getString(R.string.activity_transport_doc));
        typeface = Typeface.createFromAsset(this.getAssets(), "mef1.ttf");

        resultList = findViewById(R.id.list_result);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        Intent intent = getIntent();
        HashMap<String, String> item = AppUtils.getInstance().getMapExtra(intent);

        // Without the map extra no adapter is set and the list stays empty.
        if(item != null) {
            try {
                // A parse failure also leaves the list without an adapter; the stack trace is only
                // printed.
                JSONArray data = new JSONArray(item.get("data"));
                adapter = new TransportDocAdapter(context, data);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void onDocSelected(String code) {
        UserSession session = SessionManager.getInstance(context).getUser();

        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("Authorization", "Bearer " + session.getToken());
        headerParams.put("Accept", "application/json");
        // The same method header that ActivityTransportDoc uses, fixed here to byQR.
        headerParams.put("X-GDCE-MOBILE-METHOD", "byQR");

        HashMap<String, String> params = new HashMap<>();
        // String.valueOf turns a null code into the text "null".
        params.put("value", String.valueOf(code));
        // The coordinates come from shared static fields in AppConstants rather than from a
        // location read on this screen.
        params.put("lat", AppConstants.currentLatitude + "");
        params.put("lng", AppConstants.currentLongitude + "");

        // The loading view is looked up by id each time a document is selected.
        new ServerRequest(context, AppConstants.mobileApiUrl, Request.Method.POST, params, headerParams, new TransportDocListCallback(this), this.findViewById(R.id.layout_loading));
    }
}
