/*
 * Feeds a ViewPager one zoomable image page for each entry of a JSON array, with Picasso loading
 * each page's picture from the entry's file_name field. The pager calls instantiateItem to build
 * and attach a page, isViewFromObject to match it and destroyItem to detach it, so the page view
 * itself serves as the page key.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;
import android.view.ViewGroup;

import com.brinetia.gdceapp.utils.TouchImageView;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    final ActivityShowImage activity;
    private JSONArray images;

    public ImagePagerAdapter(ActivityShowImage activityShowImage, JSONArray images) {
        this.activity = activityShowImage;
        this.images = images;
    }

    private View createImageView(ViewGroup viewGroup, int i) {
        TouchImageView touchImageView = new TouchImageView(viewGroup.getContext());
        try {
            JSONObject image = this.images.getJSONObject(i);
            Picasso.with(this.activity.context).load(image.getString("file_name")).into(touchImageView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        viewGroup.addView(touchImageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return touchImageView;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        return createImageView(viewGroup, i);
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final int getCount() {
        return this.images.length();
    }
}
