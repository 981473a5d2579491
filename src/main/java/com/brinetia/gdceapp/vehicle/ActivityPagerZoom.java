/*
 * Shows a set of images in a swipeable pager, opened at a chosen index, with a close button.
 * onCreate reads an image URL, a JSON array and a start position from the intent extras. It builds
 * the pager adapter from the URL and array, then moves the pager to that position.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.AppUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityPagerZoom extends ActivityController {

    private String imgUrl;
    private int position;

    private ViewPager viewPager;
    private JSONArray dataArray;
    private Context context;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_pager_zoom);
        context = ActivityPagerZoom.this;

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        AppUtils appUtils = AppUtils.getInstance();
        HashMap<String, String> params = appUtils.getMapExtra(getIntent());

        try{
            // With no extras, or when "data" is not valid JSON, the pager gets no adapter and
            // stays empty, but the close button below is still wired up.
            if(params != null){
                imgUrl = params.get("img_url");
                dataArray = new JSONArray(params.get("data"));
                position = Integer.parseInt(params.get("pos"));

                DocumentPagerAdapter pagerAdapter =  new DocumentPagerAdapter(ActivityPagerZoom.this ,imgUrl, dataArray);
                viewPager.setAdapter(pagerAdapter);
                // Called after setAdapter so the position refers to the adapter's pages.
                viewPager.setCurrentItem(position);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        View v = (View) findViewById(R.id.img_close);
        v.setOnClickListener(new CloseActivityClickListener(this));

    }
}
