/*
 * Shows the user's received-document history as a paged list with sticky day headers.
 * onActivityCreated finds the views and loads page 1. loadPage sends a bearer-authorised GET
 * request whose reply goes to ReceiveHistoryPageCallback. That callback calls showFirstPage for
 * page 1, which builds the adapter, header decoration and endless-scroll listener. Later pages go
 * through appendPage. The callback also writes nextPage and hasNextPage, which
 * ReceiveHistoryLoadMoreListener reads to ask for more. Because appendPage and loadPage for later
 * pages use the adapter and scroll listener, a first page with items must be shown before any
 * later page.
 */
package com.brinetia.gdceapp.vehicle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.ReceiveHistoryAdapter;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.stickyHeaderMore.StickyHeaderItem;
import com.brinetia.gdceapp.stickyHeaderMore.StickyHeaderDecoration;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.EndlessScrollListener;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveHistoryFragment extends Fragment {
    /**
     * Stores the tab index and token on a new fragment and also keeps it in the static instance
     * field.
     */
    public static final ReceiveHistoryFragment newInstance(int index, String accessToken) {
        instance = new ReceiveHistoryFragment();
        instance.tabIndex = index;
        instance.accessToken = accessToken;
        return instance;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned again when the fragment's view is recreated, so
        // onActivityCreated's lookups always read this one tree.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragement_swipe_refresh, container, false);
        }

        return this.rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, since every lookup here reads rootView.
        this.loadingLayout = (RelativeLayout) this.rootView.findViewById(R.id.layout_loading);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycler_view);
        this.progressImage = this.rootView.findViewById(R.id.img_prog);
        this.noContentText = (MyTextView) this.rootView.findViewById(R.id.tvNoContent);
        this.layoutManager = new LinearLayoutManager(getContext());
        LinearLayoutManager manager = this.layoutManager;
        // The layout manager is the one handed to EndlessScrollListener later, so scroll position
        // and load-more checks use the same object.
        manager.setOrientation(1);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.swipeRefresh = (SwipeRefreshLayout) this.rootView.findViewById(R.id.swipe_refresh);
        this.swipeRefresh.setOnRefreshListener(new ReceiveHistoryRefreshListener(this));
        // The first load uses page number 1, which selects the swipe spinner and the first-page
        // branch in the callback.
        this.loadPage(1);
    }

    final void loadPage(int nextPageNo) {
        // Page 1 shows the pull-to-refresh spinner. Later pages show the adapter's loading row
        // instead, which needs the adapter built by showFirstPage.
        if (nextPageNo == 1) {
            this.swipeRefresh.setRefreshing(true);
        } else {
            this.adapter.showLoading();
        }

        SessionManager.getInstance(this.getContext());
        UserSession user = SessionManager.getUser();
        HashMap headerMap = new HashMap();
        headerMap.put("Accept", "application/json");
        // The token from newInstance is replaced here by the current session user's token on every
        // load.
        accessToken = user.getToken();
        headerMap.put("Authorization", "Bearer " + accessToken);
        HashMap data = new HashMap();
        String url = AppConstants.receiveHistoryUrl;
        // The page number is appended as text, so page 3 requests receiveHistoryUrl followed by
        // "3".
        String URLS = url.concat(String.valueOf(nextPageNo));
        // The page number goes to the callback, which uses it to choose between first-page and
        // append handling.
        new ServerRequest(this.getContext(), URLS, Request.Method.GET, data, headerMap, new ReceiveHistoryPageCallback(this, nextPageNo), this.loadingLayout);
    }

    /**
     * Flattens groups into items that share the group's created_at, which also tags them, so a day
     * keeps one sticky header across pages. A parse error stops the loop and returns the items
     * built so far.
     */
    private static List buildItemList(JSONArray groups) {
        ArrayList result = new ArrayList();
        try {
            // Two groups holding 2 and 3 documents yield 5 items. A group whose "data" array is
            // empty adds none.
            int i = 0;
            while (i < groups.length()) {
                JSONObject group = groups.getJSONObject(i);
                JSONArray documents = group.getJSONArray("data");
                int j = 0;
                while (j < documents.length()) {
                    String createdAt = group.getString("created_at");
                    result.add(new StickyHeaderItem(createdAt.hashCode(), createdAt, documents.getJSONObject(j)));
                    j++;
                }
                i++;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    // Builds the adapter, sticky headers and endless scrolling for the first page.
    static void showFirstPage(ReceiveHistoryFragment fragment, JSONArray list) {
        // The explicit visibility set below decides the final state whichever way hideIfNotEmpty
        // leaves it.
        AppUtils.getInstance().hideIfNotEmpty(fragment.noContentText, list);
        // With no items, no adapter or scroll listener is created, so load-more never fires.
        if (list == null || list.length() <= 0) {
            fragment.noContentText.setVisibility(View.VISIBLE);
        } else {
            fragment.noContentText.setVisibility(View.GONE);
            fragment.adapter = new ReceiveHistoryAdapter(fragment.getContext());
            fragment.adapter.addItems(buildItemList(list));
            fragment.recyclerView.setAdapter(fragment.adapter);
            ReceiveHistoryAdapter dataAdapter = fragment.adapter;
            StickyHeaderDecoration headersDecor = new StickyHeaderDecoration(dataAdapter);
            // The observer invalidates cached headers when the adapter reports a full change,
            // which appendPage triggers with notifyDataSetChanged.
            dataAdapter.registerAdapterDataObserver(new StickyHeaderDataObserver(fragment, headersDecor));
            fragment.recyclerView.addItemDecoration(headersDecor);
            fragment.scrollListener = new EndlessScrollListener(fragment.layoutManager);
            // Load-more requests go through ReceiveHistoryLoadMoreListener, which checks
            // hasNextPage first.
            fragment.scrollListener.setLoadMoreListener(true, new ReceiveHistoryLoadMoreListener(fragment));
            fragment.recyclerView.addOnScrollListener(fragment.scrollListener);
        }
    }

    static void appendPage(ReceiveHistoryFragment fragment, JSONArray list) {
        // The loading row is removed before new items are added, so it never sits among them.
        // resetLoading comes last, letting the scroll listener ask for another page only after
        // this one is in place.
        fragment.adapter.hideLoading();
        fragment.adapter.addItems(buildItemList(list));
        fragment.adapter.notifyDataSetChanged();
        fragment.scrollListener.resetLoading();
    }

    private String accessToken;
    private int pageSize = 5;
    private int tabIndex;
    private RelativeLayout loadingLayout;
    private View rootView;
    private View progressImage;
    MyTextView noContentText;
    private static ReceiveHistoryFragment instance;
    RecyclerView recyclerView;
    ReceiveHistoryAdapter adapter;
    EndlessScrollListener scrollListener;
    SwipeRefreshLayout swipeRefresh;
    LinearLayoutManager layoutManager;

    /**
     * Set from the reply's "next_page" and kept unchanged when that value is empty.
     */
    int nextPage;
    /**
     * Set from the reply's "is_has_next_page". A false value stops further load-more requests.
     */
    boolean hasNextPage;
}
