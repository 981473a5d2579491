package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles one page of the noted list. Mode 1 always takes the showNotes path; any other mode
 * depends on the array.
 */
final class NotedListResponseHandler implements RequestCallback {
    final ActivityListNoted activity;
    final int mode;

    NotedListResponseHandler(ActivityListNoted activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onSuccess(String result) {
        try {
            JSONObject jSONObject = new JSONObject(result);
            // A JSON null "data" becomes a null array. Mode 1 receives it as is, and other modes
            // fall through to adapter.hideLoading().
            JSONArray jSONArray = jSONObject.isNull("data") ? null : jSONObject.getJSONArray("data");
            activity.hasMore = jSONObject.getBoolean("is_has_next_page");
            String page = jSONObject.getString("page");
            // An empty "page" keeps the current page number. A non-numeric value throws and is
            // caught below.
            if (!AppUtils.getInstance().isEmpty(page)) {
                activity.page = Integer.parseInt(page);
            }
            if (mode == 1) {
                ActivityListNoted.showNotes(activity, jSONArray);
                return;
            } else if (jSONArray != null && jSONArray.length() > 0) {
                ActivityListNoted.appendNotes(activity, jSONArray);
                return;
            } else {
                activity.adapter.hideLoading();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            // The finally block runs on every exit, parse failures included.
            activity.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public final void onError(String onError) {
        activity.swipeRefresh.setRefreshing(false);
        // A later page's loading row goes, and the scroll listener may ask for that page again.
        if (mode != 1) {
            activity.adapter.hideLoading();
            activity.endlessScroll.resetLoading();
        }
    }
}
