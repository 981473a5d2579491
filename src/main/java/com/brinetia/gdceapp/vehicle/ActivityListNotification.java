package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.adapter.NotificationAdapter;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.EndlessScrollListener;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;
import com.brinetia.gdceapp.utils.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This class is for showing the list of user notification.
 */
public class ActivityListNotification extends ActivityController {

	/**
	 * The context.
	 */
	Context                  context;


	/**
	 * The layout loading.
	 */
	private RelativeLayout loadingLayout;

	/** The swipe refresh. */
	SwipeRefreshLayout swipeRefresh;
	
	/**
	 * The recycler view.
	 */
	RecyclerView             recyclerView;


	/**
	 * The adapter.
	 */
	NotificationAdapter adapter;


	/**
	 * The endless scroll.
	 */
	EndlessScrollListener    endlessScroll;
	
	/**
	 * The layout manager.
	 */
	LinearLayoutManager      layoutManager;

	/** The has more. */
	boolean hasMore;
	
	/** The page. */
	int page;
	
	/** The no content view. */
	MyTextView noContentView;
	


	/**
	 * Load data.
	 *
	 * @param page the page
	 */
	private void loadData(int page){
		// Page 1 shows the swipe refresh spinner and also gets the loading layout. Later pages use
		// the adapter's loading row, which exists only after showNotifications has bound page 1.
		if(page == 1){
			swipeRefresh.setRefreshing(true);
		}else{

			adapter.showLoading();
		}
		
		SessionManager.getInstance(this.context);
		UserSession user = SessionManager.getUser();

		HashMap headers = new HashMap();
		headers.put("Accept", "application/json");
		headers.put("Authorization", "Bearer " + user.getToken());
		HashMap body = new HashMap();
		// The page number is appended directly to the list URL.
		new ServerRequest(this.context, AppConstants.notificationListUrl + page, Request.Method.GET, body, headers, new NotificationListResponseHandler(this, page), page == 1 ? loadingLayout : null);
	}

	/**
	 * Load page.
	 *
	 * @param notification the activity
	 * @param page the page
	 */
	static void loadPage(ActivityListNotification notification, int page) {
		notification.loadData(page);
	}

	/**
	 * Binds the first page of notifications and toggles the empty view.
	 *
	 * @param notification the activity
	 * @param array the notifications
	 */
	static void showNotifications(ActivityListNotification notification, JSONArray array) {
		// The empty view is toggled, but unlike the notes list, the adapter and scroll listener
		// are still rebuilt for an empty array.
		if (array != null && array.length() > 0) {
			notification.noContentView.setVisibility(View.GONE);
		} else {
			notification.noContentView.setVisibility(View.VISIBLE);
		}
		try {
			ArrayList list = new ArrayList();
			// Every element must be a JSONObject. A JSONException skips the rest of the binding,
			// including the adapter and scroll listener.
			for (int i = 0; i < array.length(); i++) {
				list.add(array.getJSONObject(i));
			}
			notification.adapter = new NotificationAdapter(notification.context, list);
			notification.recyclerView.setAdapter(notification.adapter);
			notification.endlessScroll = new EndlessScrollListener(notification.layoutManager);
			notification.endlessScroll.setLoadMoreListener(false, new NotificationListLoadMoreListener(notification));
			// A reload replaces the previous page-1 listener, which would ask for each next page again.
			notification.recyclerView.clearOnScrollListeners();
			notification.recyclerView.addOnScrollListener(notification.endlessScroll);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends a further page of notifications.
	 *
	 * @param notification the activity
	 * @param array the notifications
	 */
	static void appendNotifications(ActivityListNotification notification, JSONArray array) {
		notification.adapter.hideLoading();
		// Later pages go to the adapter as the raw JSONArray, while page 1 was copied into a list
		// of JSONObjects.
		notification.adapter.addItems(array);
		notification.adapter.notifyDataSetChanged();
		// resetLoading comes after the items are added and the adapter notified.
		notification.endlessScroll.resetLoading();
	}

	@Override
	public final boolean onSupportNavigateUp() {
		onBackPressed();
		return true; 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_notification);
		
	       // context must be set before loadData, which passes it to ServerRequest.
	       context = this;
	       setupToolbar(getString(R.string.activity_list_notification));
		    // initiate loading view
			loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
			//empty view
			noContentView = findViewById(R.id.tvNoContent);
			
			recyclerView = findViewById(R.id.recycler_view);
			  
			layoutManager = new LinearLayoutManager(this);
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setHasFixedSize(true);
			int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.margin10);
		    // The margin10 dimension sets the spacing between notification rows.
		    recyclerView.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
			// refreshing view
			swipeRefresh = findViewById(R.id.swipe_refresh);
			swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.black,  R.color.colorPrimaryDark);

			swipeRefresh.setOnRefreshListener(new NotificationListRefreshListener(this));


			// loading data 
			this.loadData(1);
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
