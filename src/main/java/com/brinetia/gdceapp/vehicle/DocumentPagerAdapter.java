/*
 * Pager adapter that shows one zoomable image page for each entry of a JSON array. Pages are made
 * on demand by instantiateItem. It builds a TouchImageView, asks ReceiptHelper to load the stored
 * path prefix joined to the entry's fil_nam, and attaches the view to the pager. The view itself
 * is the page key, so isViewFromObject compares identity and destroyItem removes that same view.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ReceiptHelper;
import com.brinetia.gdceapp.utils.TouchImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DocumentPagerAdapter extends PagerAdapter {
    private static int pageIcons[] = {
        R.drawable.ic_menu_seal, R.drawable.ic_menu_note
    };
    private Context context;
    private String filePathPrefix;
    private JSONArray pageArray;

    public DocumentPagerAdapter(Context context1, String s, JSONArray jsonarray) {
        context = context1;
        filePathPrefix = s;
        pageArray = jsonarray;
    }

    /**
     * Builds the view for page i, starts loading the prefix plus the entry's fil_nam, and adds the
     * view so it fills the container.
     */
    private View createPageView(ViewGroup viewgroup, int i) {
        TouchImageView touchimageview = new TouchImageView(viewgroup.getContext());
        try {
            JSONObject jsonobject = pageArray.getJSONObject(i);
            // The path is plain concatenation, for example prefix "docs/" and fil_nam "a.jpg" give
            // "docs/a.jpg". A missing fil_nam or non-object entry only prints the JSONException,
            // and the page still shows an empty image view.
            ReceiptHelper.loadImage(context, touchimageview, filePathPrefix + jsonobject.getString("fil_nam"));
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        viewgroup.addView(touchimageview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return touchimageview;
    }

    // Removes a page view that is no longer shown
    @Override
    public final void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        viewgroup.removeView((View)obj);
    }

    @Override
    public final int getCount() {
        return pageArray.length();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewgroup, int i) {
        return createPageView(viewgroup, i);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

}
