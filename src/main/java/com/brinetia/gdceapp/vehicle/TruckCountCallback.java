/*
 * Handles the reply to a petroleum truck search. When trucks are found, it opens the result list,
 * saves the search to history and asks the petroleum screen to refresh its history; otherwise it
 * shows a not-found dialog. Bad or incomplete JSON shows a technical-error dialog instead.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.brinetia.gdceapp.utils.RequestCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class TruckCountCallback implements RequestCallback {
    private final Petroleum petroleum;
    private final String tag;
    /**
     * These are the request parameters, kept so the same search can be stored with the history
     * entry.
     */
    private final HashMap params;

    TruckCountCallback(Petroleum petroleum, HashMap params, String tag) {
        this.petroleum = petroleum;
        this.params = params;
        this.tag = tag;
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject jsonRoot = new JSONObject(response);
            // A missing "truck_count" and a count of 0 both count as not found, so neither opens
            // an empty list.
            if(jsonRoot.has("truck_count") && jsonRoot.getInt("truck_count") > 0) {
                // Read before anything starts, so a missing "result_list" opens no screen and
                // falls through to the technical-error dialog.
                JSONArray jsonList = jsonRoot.getJSONArray("result_list");
                HashMap<String, String> listParams = new HashMap<>();
                // The list is passed as JSON text, because the extras map holds only strings.
                listParams.put("list", String.valueOf(jsonList));
                AppUtils.startActivityWithMap(petroleum.context, PetroLists.class, listParams);
                // Runs after the list screen is started, so if caching fails, the list still opens
                // and the technical-error dialog shows too.
                ReceiptHelper.cacheSearch(
                        petroleum.context, (byte) 4, params, "petTruckByValue", petroleum.getString(R.string.petroleum_title), tag);
                // The history is refreshed only after the search was cached, so the new entry can
                // appear in it.
                Petroleum.requestHistoryRefresh(petroleum);
            } else {
                DialogHelper.getInstance().showSimpleDialog(
                        petroleum.context,
                        petroleum.getString(R.string.not_found),
                        petroleum.getString(R.string.close)
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogHelper.getInstance().showTechnicalError(petroleum.context);
        }
    }

    /**
     * A failed request shows nothing to the user.
     */
    @Override
    public final void onError(String message) {
        // No action needed
    }
}
