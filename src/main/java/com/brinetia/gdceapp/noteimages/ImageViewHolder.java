/*
 * Holds the two views of one row inflated from item_image_noted: the picture and its remove
 * button. NotedImageAdapter.onBindViewHolder fills and wires both of them.
 */
package com.brinetia.gdceapp.noteimages;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinetia.gdceapp.R;

public final class ImageViewHolder extends RecyclerView.ViewHolder
{

	ImageView image;
	ImageView removeButton;

	final NotedImageAdapter adapter;

	public ImageViewHolder(NotedImageAdapter adapter, View itemView)
	{
		super(itemView);
		
		this.adapter = adapter;
		
		// The casts assume that the row layout declares both ids as ImageView.
		this.image = (ImageView)itemView.findViewById(R.id.img_item);
		this.removeButton = (ImageView)itemView.findViewById(R.id.img_remove);
	}
}
