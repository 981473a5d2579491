package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a tap on a result row by fetching that vehicle's detail when a network is up, and shows
 * a message dialog when there is none.
 */
class ResultItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * The row index from the list view is used directly as an index into this array, so the
     * adapter's order must match it.
     */
    final JSONArray items;
    final ResultLists resultLists;

    ResultItemClickListener(ResultLists resultlists, JSONArray jsonarray)
    {
        super();
        resultLists = resultlists;
        items = jsonarray;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        ConnectivityManager connectivitymanager = (ConnectivityManager)resultLists.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
        boolean flag = false;
        if(networkinfo != null)
        {
            // A network still connecting counts as online too.
            boolean flag1 = networkinfo.isConnectedOrConnecting();
            if(flag1)
                flag = true;
        }
        if(flag)
        {
            try
            {
                JSONObject jsonobject = items.getJSONObject(i);
                // The three fields are copied to the list screen one after another, so if "system"
                // is missing, the id and key are already overwritten before the exception.
                resultLists.vehicleId = jsonobject.getString("id");
                resultLists.itemKey = jsonobject.getString("key_itm_rnk");
                resultLists.system = jsonobject.getString("system");
                // Runs only after all three fields are set; a JSONException skips the request and
                // is only logged.
                ResultLists.requestVehicleDetail(resultLists);
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
        } else
        {
            // Both arguments are fixed strings: the message and the button label.
            ResultLists.displayDialog(resultLists, "\u1782\u17d2\u1798\u17b6\u1793\u178f\u17c6\u178e\u1797\u17d2\u1787\u17b6\u1794\u17cb\u17a2\u17ca\u17b8\u1793\u1792\u17be\u178e\u17c2\u178f!!!", "\u1794\u17b7\u178f");
        }
    }
}
