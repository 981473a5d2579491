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
import com.brinetia.gdceapp.adapter.NotedAdapter;
import com.brinetia.gdceapp.model.UserSession;
import com.brinetia.gdceapp.stickyHeaderMore.StickyHeaderItem;
import com.brinetia.gdceapp.stickyHeaderMore.StickyHeaderDecoration;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppConstants;
import com.brinetia.gdceapp.utils.AppUtils;
import com.brinetia.gdceapp.utils.EndlessScrollListener;
import com.brinetia.gdceapp.utils.MyTextView;
import com.brinetia.gdceapp.utils.ServerRequest;
import com.brinetia.gdceapp.utils.SessionManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is for showing the list of user Note.
 */
public class ActivityListNoted extends ActivityController {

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
	 * The fab.
	 */
	private FloatingActionButton fab ;

	/**
	 * The adapter.
	 */
	NotedAdapter adapter;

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


	private static  String toKhmerDigits(String digit) {
		return AppUtils.getInstance().toKhmerDigits(digit);
	}

	/**
	 * Parses the notes, grouped by day.
	 *
	 * @param data the data
	 * @return the list
	 */
	private static List parseNotes(JSONArray data){
		List list = new ArrayList();
		// Any JSONException ends parsing at that point, and the items collected so far are still
		// returned, so a malformed group yields a partial list rather than none.
		try {
			for(int i = 0; i < data.length(); i++) {
				JSONObject dataObject = data.getJSONObject(i);
				JSONArray notes = dataObject.getJSONArray("data");
				for(int k = 0; k < notes.length(); k++) {
					String date = dataObject.getString("date");
					String d = AppUtils.getInstance().formatDate(date, AppConstants.isoDateFormat,"dd");
					String m =AppUtils.getInstance().formatDate(date, AppConstants.isoDateFormat,"MM");
					String y = AppUtils.getInstance().formatDate(date, AppConstants.isoDateFormat,"yyyy");

					// The title is day, localized month label, then year. The month is parsed from
					// "MM", so "03" gives 3.
					String title = String.format("ថ្ងៃទី %s ខែ%s ឆ្នាំ %s", toKhmerDigits(d), AppUtils.getInstance().getMonthName(Integer.parseInt(m)), toKhmerDigits(y));
					JSONObject noteObject = notes.getJSONObject(k);
					// Each note becomes one entry tagged with its day's title, so a day keeps
					// one sticky header across pages. A group with an empty "data" array adds nothing.
					list.add(new StickyHeaderItem(title.hashCode(), title, noteObject));
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Load data.
	 *
	 * @param page the page
	 */
	private void loadData(int page){
		// The adapter exists only after showNotes has bound page 1. That is why only later pages
		// show the adapter's loading row, while page 1 uses the loading layout passed at the
		// request.
		if(page != 1){
			adapter.showLoading();
		}
		
		SessionManager.getInstance(this.context);
		UserSession user = SessionManager.getUser();

		HashMap headers = new HashMap();
		headers.put("Accept", "application/json");
		// user must be non-null here. A null token still produces the header text "Bearer null".
		headers.put("Authorization", "Bearer " + String.valueOf(user.getToken()));
		HashMap body = new HashMap();
		new ServerRequest(this.context, AppConstants.userNoteListUrl + page, Request.Method.GET, body, headers, new NotedListResponseHandler(this, page), page == 1 ? loadingLayout : null);
	}

	/**
	 * Binds the first page of notes, or shows the empty view when there are none.
	 *
	 * @param noted the activity
	 * @param array the notes grouped by date
	 */
	static void showNotes(ActivityListNoted noted, JSONArray array) {
		// A null or empty array only shows the empty view. The adapter, header decoration and
		// endless scroll listener are never created, so no further page can be requested.
		if (array != null && array.length() > 0) {
			noted.noContentView.setVisibility(View.GONE);
			noted.adapter = new NotedAdapter(noted.context);
			noted.adapter.addItems(parseNotes(array));
			noted.recyclerView.setAdapter(noted.adapter);
			NotedAdapter adapter = noted.adapter;
			// sticky date headers follow the adapter's data changes
			StickyHeaderDecoration headerDecoration = new StickyHeaderDecoration(adapter);
			adapter.registerAdapterDataObserver(new ListNotedDataObserver(noted, headerDecoration));
			noted.recyclerView.addItemDecoration(headerDecoration);
			noted.endlessScroll = new EndlessScrollListener(noted.layoutManager);
			noted.endlessScroll.setLoadMoreListener(true, new NotedListLoadMoreListener(noted));
			noted.recyclerView.addOnScrollListener(noted.endlessScroll);
			return;
		}
		noted.noContentView.setVisibility(View.VISIBLE);
	}

	/**
	 * Load page.
	 *
	 * @param noted the activity
	 * @param page the page
	 */
	static void loadPage(ActivityListNoted noted, int page) {
		noted.loadData(page);
	}

	/**
	 * Appends a further page of notes.
	 *
	 * @param noted the activity
	 * @param array the notes grouped by date
	 */
	static void appendNotes(ActivityListNoted noted, JSONArray array) {
		// This relies on showNotes having already created adapter and endlessScroll. resetLoading
		// comes last, after the new items are in.
		noted.adapter.hideLoading();
		noted.adapter.addItems(parseNotes(array));
		noted.adapter.notifyDataSetChanged();
		noted.endlessScroll.resetLoading();
	}
	
	
	 /**
 	 * Restart.
 	 */
 	final void restart(){
		 finish();
		 overridePendingTransition(0, 0);
		 startActivity(getIntent());
		 overridePendingTransition(0, 0);
	 }

	@Override
	public final boolean onSupportNavigateUp() {
		onBackPressed();
		return true; 
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_noted);
		
	       // context must be set before loadData, which hands it to ServerRequest.
	       context = this;
	       setupToolbar(getString(R.string.home_menu_note));
		    // initiate loading view
			loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
			fab = findViewById(R.id.fab);
			
			noContentView = findViewById(R.id.tvNoContent);
			
			recyclerView = findViewById(R.id.recycler_view);
			  
			layoutManager = new LinearLayoutManager(this);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setHasFixedSize(true);
			getResources().getDimensionPixelSize(R.dimen.margin10);
			// refreshing view
			swipeRefresh = findViewById(R.id.swipe_refresh);
			swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.black,  R.color.colorPrimaryDark);

			swipeRefresh.setOnRefreshListener(new ListNotedRefreshListener(this));

			fab.setOnClickListener(new ListNotedAddClickListener(this));

			// This runs last because loadData needs the loading layout and views assigned above.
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
		// notesChanged is a global one-shot flag. It is cleared before restarting so the new
		// instance does not restart again on its own resume.
		if(AppConstants.notesChanged){
			AppConstants.notesChanged = false;
			this.restart();
		}

	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
