package com.brinetia.gdceapp.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.bl;

public final class RecyclerTouchListener implements bl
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
	public final void a(MotionEvent event)
	{		
		return;
	}

	@Override
	public final boolean a(RecyclerView recyclerView, MotionEvent motionEvent)
	{				
		// Touches on empty space, with no child under them, are never reported.
		View view = recyclerView.a(motionEvent.getX(), motionEvent.getY());
		// onTouchEvent is true only on a single tap-up, because GestureListener returns true
		// there. Long presses reach the listener through GestureListener instead.
		if (view != null && this.listener != null && this.gestureDetector.onTouchEvent(motionEvent))
		{
			this.listener.onItemClick(RecyclerView.e(view));
		}

		return false;
	}
}
