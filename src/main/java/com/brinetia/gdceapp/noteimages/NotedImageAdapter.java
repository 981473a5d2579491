/*
 * Shows a list of image Uris in a RecyclerView, one row per element, and mirrors the first image
 * into a separate preview slot. The list object is shared: RemoveClickListener removes entries
 * from it directly and then calls notifyDataSetChanged, so the row count always follows the list
 * size. setImages swaps in a whole new list and refreshes every row.
 */
package com.brinetia.gdceapp.noteimages;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class NotedImageAdapter extends RecyclerView.Adapter
{
	/**
	 * Elements are cast to Uri when bound, so any other element type fails in onBindViewHolder.
	 */
	ArrayList images;

	ImageSlot imageSlot;
	Context context;

	public NotedImageAdapter(Context context, ImageSlot imageSlot, ArrayList images)
	{		
		super();

		this.context = context;
		this.imageSlot = imageSlot;
		this.images = images;
	}
	@Override
	public final int getItemCount()
	{		
		return this.images.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{		
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_noted,parent,false);
		return new ImageViewHolder(this, v);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder view,final int position)
	{		
		ImageViewHolder holder = ((ImageViewHolder)view);		
		
		Uri uri = (Uri)images.get(position);
		// fit() waits until the ImageView is measured and scales to its size; centerCrop fills the
		// view and crops any overflow.
		Picasso.with(context).load(uri).fit().centerCrop().into(holder.image);

		// Each listener keeps the position it was bound with. After a removal,
		// notifyDataSetChanged rebinds every row, so every listener gets its new position.
		holder.removeButton.setOnClickListener(new RemoveClickListener(this, position));
	}

	public final void setImages(ArrayList images)
	{
		this.images = images;
		
		// show the first image in the preview slot
		// Throws on an empty list, so callers must pass at least one image.
		Uri uri = (Uri)images.get(0);
		Picasso.with(imageSlot.context).load(uri).fit().centerCrop().into(imageSlot.imageView);
		notifyDataSetChanged();
	}
}
