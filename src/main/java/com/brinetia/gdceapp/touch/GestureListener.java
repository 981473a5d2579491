/*
 * Turns gestures over a RecyclerView into item callbacks: a long press on a child reports that
 * child's adapter position to onItemLongClick. onSingleTapUp returns true so that the
 * GestureDetector reports a tap as handled, and RecyclerTouchListener uses that result to call
 * onItemClick.
 */
package com.brinetia.gdceapp.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class GestureListener extends GestureDetector.SimpleOnGestureListener
{
	final RecyclerTouchListener owner;
	final RecyclerView recyclerView;
	final OnItemClickListener listener;

	GestureListener(RecyclerTouchListener owner, RecyclerView recyclerView, OnItemClickListener listener)
	{
		super();
		
		this.owner = owner;
		this.recyclerView = recyclerView;
		this.listener = listener;
	}

	@Override
	public final void onLongPress(MotionEvent e)
	{		
		View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
		if (child != null && this.listener != null)
		{
			// getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a child with no
			// current adapter position, and that value is passed on as is.
			this.listener.onItemLongClick(recyclerView.getChildAdapterPosition(child));
		}
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e)
	{		
		return true;
	}	
}
