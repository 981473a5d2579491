/*
 * Reports taps and long presses on RecyclerView items through OnItemClickListener. It feeds
 * intercepted touch events to a GestureDetector backed by GestureListener. It watches the event
 * stream without ever claiming it, so the RecyclerView keeps scrolling normally.
 */
package com.brinetia.gdceapp.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener
{		
	private OnItemClickListener listener;
	private GestureDetector gestureDetector;

	public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener)
	{
		super();

		this.listener = listener;
		this.gestureDetector = new GestureDetector(context, new GestureListener(this, recyclerView, listener));
	}

	@Override
	public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event)
	{
	}

	@Override
	public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
	{
	}

	@Override
	public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent)
	{				
		// The && order means the detector sees only events that land on a child; events in empty
		// space never reach it.
		View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
		// The detector returns true on the up event of a single tap because onSingleTapUp returns
		// true, so onItemClick fires once per tap.
		if (view != null && this.listener != null && this.gestureDetector.onTouchEvent(motionEvent))
		{
			this.listener.onItemClick(recyclerView.getChildAdapterPosition(view));
		}

		// Returning false never takes over the gesture, so the RecyclerView and its children still
		// handle every touch event.
		return false;
	}
}
