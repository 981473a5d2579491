/*
 * Pairs a Context with an ImageView so that NotedImageAdapter.setImages can load the first image
 * into this preview view.
 */
package com.brinetia.gdceapp.noteimages;

import android.content.Context;
import android.widget.ImageView;

public final class ImageSlot
{
	Context context;
	ImageView imageView;
	
	public ImageSlot(Context context, ImageView imageView)
	{
		this.context = context;		
		this.imageView = imageView;
	}
}
