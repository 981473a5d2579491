/*
 * Handles the reply to a petroleum truck detail request. It passes the reply's "data" object and
 * its truck image URL, both as strings, to a new PetroResult screen.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.RequestCallback;

import java.util.HashMap;

import org.json.JSONObject;

final class PetroDetailCallback implements RequestCallback {
    private final PetroLists lists;

    PetroDetailCallback(PetroLists lists) {
        this.lists = lists;
    }

    @Override
    public final void onSuccess(String response) {
        // Any missing key or bad JSON, such as no "pet_truck_image_url", is only logged, and no
        // screen opens.
        try {
            JSONObject jsonRoot = new JSONObject(response);
            JSONObject jsonData = jsonRoot.getJSONObject("data");
            HashMap<String, String> params = new HashMap<>();
            // The data object is turned back into JSON text, because the map passed to the next
            // screen holds only strings.
            params.put("data", String.valueOf(jsonData));
            params.put("img", jsonRoot.getString("pet_truck_image_url"));
            AppUtils.startActivityWithMap(lists.context, PetroResult.class, params);
        } catch (Exception e) {
            e.printStackTrace();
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
