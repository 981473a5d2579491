/*
 * Applies one page of the notification list reply to ActivityListNotification. Each success copies
 * "is_has_next_page" into hasMore and, when "page" is non-empty, parses it into page. Mode 1
 * replaces the list with the "data" array; other modes append a non-empty array or else drop the
 * loading row. The refresh spinner stops after every outcome.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class NotificationListResponseHandler implements RequestCallback {
    final ActivityListNotification activity;
    final int mode;

    NotificationListResponseHandler(ActivityListNotification activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onSuccess(String result) {
        try {
            JSONObject jSONObject = new JSONObject(result);
            // A JSON null "data" throws here, so hasMore and page stay unchanged and only the
            // spinner stops.
            JSONArray jSONArray = jSONObject.getJSONArray("data");
            activity.hasMore = jSONObject.getBoolean("is_has_next_page");
            String nextPage = jSONObject.getString("page");
            if (!AppUtils.getInstance().isEmpty(nextPage)) {
                // A non-numeric page string throws NumberFormatException after hasMore was already
                // updated, and the list is not changed.
                activity.page = Integer.parseInt(nextPage);
            }
            if (mode == 1) {
                ActivityListNotification.showNotifications(activity, jSONArray);
                return;
            } else if (jSONArray != null && jSONArray.length() > 0) {
                ActivityListNotification.appendNotifications(activity, jSONArray);
                return;
            } else {
                activity.adapter.hideLoading();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            // This runs after the early returns and after the caught exception alike.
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
