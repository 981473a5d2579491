/*
 * Handles the reply for one history page. It records the next-page state on the fragment and
 * routes the items by page number: page 1 goes to showFirstPage, later pages to appendPage. It
 * always stops the refresh spinner.
 */
package com.brinetia.gdceapp.vehicle;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.DialogHelper;
import com.brinetia.gdceapp.utils.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class ReceiveHistoryPageCallback implements RequestCallback {
    ReceiveHistoryPageCallback(ReceiveHistoryFragment instance, int pageNo) {
        this.fragment = instance;
        this.page = pageNo;
    }

    @Override
    public final void onError(String response) {
        // Errors stop the spinner; a later page's loading row goes, and the scroll listener may
        // ask for that page again.
        this.fragment.swipeRefresh.setRefreshing(false);
        if (this.page != 1) {
            this.fragment.adapter.hideLoading();
            this.fragment.scrollListener.resetLoading();
        }
    }

    @Override
    public final void onSuccess(String response) {
        try {
            JSONObject result = new JSONObject(response);
            // A false "status" shows a failure dialog and leaves the list and paging state
            // untouched.
            if (result.getBoolean("status")) {
                JSONObject data = result.getJSONObject("data");
                JSONArray list = data.getJSONArray("list");
                // hasNextPage is written before next_page is parsed, so it stays updated even if
                // parsing fails below.
                this.fragment.hasNextPage = data.getBoolean("is_has_next_page");
                String next_page = data.getString("next_page");
                if (!AppUtils.getInstance().isEmpty(next_page)) {
                    // A non-numeric value throws NumberFormatException. That lands in the catch,
                    // before any items are shown.
                    this.fragment.nextPage = Integer.parseInt(next_page);

                }

                if (this.page == 1) {
                    ReceiveHistoryFragment.showFirstPage(this.fragment, list);
                } else {
                    // An empty later page only removes the loading row. No items are added and the
                    // scroll listener is not reset.
                    if (list != null && list.length() > 0) {
                        ReceiveHistoryFragment.appendPage(this.fragment, list);
                    } else {
                        this.fragment.adapter.hideLoading();
                    }
                }
            } else {
                DialogHelper.getInstance().showSimpleDialog(this.fragment.getContext(), this.fragment.getString(R.string.operation_fail), this.fragment.getString(R.string.close));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success, on a false status and on exceptions alike, so the spinner never
            // stays on.
            this.fragment.swipeRefresh.setRefreshing(false);
        }
    }

    final ReceiveHistoryFragment fragment;
    final int page;
}
