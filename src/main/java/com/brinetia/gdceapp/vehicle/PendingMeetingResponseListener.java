/*
 * Handles the response to one pending-list page request. The page given at construction chooses
 * the path: page 1 builds a new adapter and scroll listener, and later pages are appended to the
 * existing adapter. Both success and error stop the refresh spinner. onError removes a later
 * page's loading row.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.EndlessScrollListener;
import com.brinetia.gdceapp.utils.RequestCallback;
import com.brinetia.gdceapp.adapter.PagedMeetingAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PendingMeetingResponseListener implements RequestCallback {

    final PendingMeetingFragment fragment;
    final int page;

    PendingMeetingResponseListener(PendingMeetingFragment pendingMeetingFragment, int page) {
        fragment = pendingMeetingFragment;
        this.page = page;
    }

    @Override
    public final void onSuccess(String result) {
        try {
            JSONObject jObj = new JSONObject(result);
            JSONArray jsonArray = jObj.getJSONArray("data");
            // Both fields are updated before the page check. A blank "page" keeps the old
            // currentPage, and a non-numeric one throws into the outer catch.
            fragment.hasNextPage = jObj.getBoolean("is_has_next_page");
            String currentPage = jObj.getString("page");
            if (!AppUtils.getInstance().isEmpty(currentPage)) {
                fragment.currentPage = Integer.parseInt(currentPage);
            }
            // A page-1 response, from first load, resume or refresh, replaces the list rather than
            // adding to it.
            if (page == 1) {
                // The empty-list text is shown only for page 1, when "data" is empty.
                if (jsonArray != null && jsonArray.length() > 0) {
                    fragment.emptyView.setVisibility(View.GONE);

                } else {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
                try {
                    ArrayList itemList = new ArrayList<JSONObject>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        itemList.add(item);
                    }
                    // The new adapter starts with only this page's items, so rows loaded earlier
                    // are dropped.
                    fragment.adapter = new PagedMeetingAdapter(fragment.getContext(), itemList);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                    // The old page-1 listener goes, or each refresh would load the next page once more.
                    fragment.recyclerView.removeOnScrollListener(fragment.scrollListener);
                    fragment.scrollListener = new EndlessScrollListener(fragment.layoutManager);
                    fragment.scrollListener.setLoadMoreListener(false, new PendingMeetingLoadMoreListener(fragment));
                    fragment.recyclerView.addOnScrollListener(fragment.scrollListener);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // The loading row goes first, so appended items follow the last real row.
                // resetLoading runs only when items were added.
                if (jsonArray != null && jsonArray.length() > 0) {
                    fragment.adapter.removeLoadingItem();
                    fragment.adapter.addItems(jsonArray);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.scrollListener.resetLoading();
                } else {
                    fragment.adapter.removeLoadingItem();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            fragment.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public final void onError(String message) {
        // Called for any error. A failed page 1 keeps the current adapter and rows.
        fragment.swipeRefresh.setRefreshing(false);
        // A later page's loading row goes, and the scroll listener may ask for that page again.
        if (page != 1) {
            fragment.adapter.removeLoadingItem();
            fragment.scrollListener.resetLoading();
        }
    }
}
