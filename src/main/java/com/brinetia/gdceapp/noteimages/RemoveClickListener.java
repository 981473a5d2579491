/*
 * Removes one image from the adapter's shared list by a position captured at bind time. It then
 * refreshes all rows and asks the hosting ActivityAddNoted to update its chooser, which assumes
 * the adapter's context is that activity.
 */
package com.brinetia.gdceapp.noteimages;

import android.view.View;

import com.brinetia.gdceapp.vehicle.ActivityAddNoted;

final class RemoveClickListener implements View.OnClickListener
{
	final NotedImageAdapter adapter;
	final int position;

	RemoveClickListener(NotedImageAdapter adapter, int position)
	{	
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v)
	{		
		adapter.images.remove(position);
		// A full refresh rebinds every row, so the positions held by other listeners match the
		// shortened list.
		adapter.notifyDataSetChanged();
		((ActivityAddNoted)adapter.context).updateChooseVisibility();
	}
}
