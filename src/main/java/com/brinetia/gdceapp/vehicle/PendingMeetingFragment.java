/*
 * Lists pending meeting invitations one page at a time. loadData sends an authenticated GET for a
 * page number. PendingMeetingResponseListener then fills the package-visible fields: adapter,
 * scrollListener, currentPage, hasNextPage and emptyView. The views must be found in
 * onActivityCreated before the first loadData, and any page after 1 relies on the adapter built
 * from a page-1 response. onResume reloads page 1 when either the meetingDeleted or meetingAdded
 * flag is set. This list clears only meetingAdded.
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
import com.brinetia.gdceapp.adapter.PagedMeetingAdapter;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.EndlessScrollListener;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Paged list with pull-to-refresh. A first-page response builds the adapter, and later pages are
 * appended to it by PendingMeetingResponseListener.
 */
public class PendingMeetingFragment extends Fragment {
    private View rootView;
    private static PendingMeetingFragment instance;
    private RelativeLayout loadingLayout;

    /**
     * Package-visible so the refresh, load-more and response listeners can use and replace these.
     */
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;

    LinearLayoutManager layoutManager;
    EndlessScrollListener scrollListener;

    MyTextView emptyView;
    private String token;
    private int listType;
    PagedMeetingAdapter adapter;

    /**
     * Set from the "page" value of each successful response. The next load asks for currentPage +
     * 1.
     */
    int currentPage;
    /**
     * Set from "is_has_next_page". When false, load-more does nothing.
     */
    boolean hasNextPage;

    public static final PendingMeetingFragment newInstance(int listType) {
        instance = new PendingMeetingFragment();
        instance.listType = listType;
        return instance;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reload the first page once either shared flag is set
        // meetingDeleted is cleared by the history list, which resumes after this one.
        if (AppConstants.meetingDeleted) {
            loadData(1);
        }

        if (AppConstants.meetingAdded) {
            // meetingAdded is cleared before loading, so later resumes do not reload again until
            // it is set anew.
            AppConstants.meetingAdded = false;
            // If both flags are set, page 1 is requested twice, and each response rebuilds the
            // adapter.
            loadData(1);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragement_swipe_refresh, container, false);
        }
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Handed to each ServerRequest below.
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.layout_loading);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        emptyView = (MyTextView) rootView.findViewById(R.id.tvNoContent);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(new PendingMeetingRefreshListener(this));
        // The first page is requested at once. Its response creates the adapter that later pages
        // append to.
        loadData(1);
    }

    /**
     * Page 1 uses the refresh spinner. Other pages add a loading row to the adapter, which must
     * already exist from a page-1 response.
     */
    void loadData(int page) {
        if (page == 1) {
            swipeRefresh.setRefreshing(true);
        } else {
            adapter.addLoadingItem();
        }
        // The instance returned by getInstance is not used. The user comes from the static
        // getUser.
        SessionManager.getInstance(getContext());
        UserSession user = SessionManager.getUser();
        Map headers = new HashMap();
        headers.put("Accept", "application/json");
        // The token is read from the session each time, so every request uses the token that is
        // current at that moment.
        token = user.getToken();
        headers.put("Authorization", "Bearer " + token);

        Map params = new HashMap();

        // The page number is appended to pendingInvitationsUrl, so page 3 appends "3". The
        // listener keeps that page number to choose between replacing and appending.
        new ServerRequest(
                getContext(),
                AppConstants.pendingInvitationsUrl + page,
                Request.Method.GET,
                params,
                headers,
                new PendingMeetingResponseListener(this, page),
                loadingLayout
        );
    }

}
