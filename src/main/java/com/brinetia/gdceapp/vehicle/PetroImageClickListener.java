/*
 * Opens the zoomable image pager at the tapped picture, passing along its index, its URL and the
 * whole image list.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.utils.AppUtils;

import java.util.HashMap;

import org.json.JSONArray;

class PetroImageClickListener implements View.OnClickListener
{
    final int position;
    final String imgUrl;
    final JSONArray images;
    final PetroResult result;

    PetroImageClickListener(PetroResult petroResult, String s, int i, JSONArray jsonarray)
    {
        super();
        result = petroResult;
        imgUrl = s;
        position = i;
        images = jsonarray;
    }

    public void onClick(View view)
    {
        // Every value is turned into a string: a null URL becomes "null", and the array becomes
        // its JSON text for the pager to parse.
        HashMap hashmap = new HashMap();
        // The position is the tapped image's index in the images array, so the pager can open on
        // that image.
        hashmap.put("pos", "" + position);
        hashmap.put("img_url", "" + imgUrl);
        hashmap.put("data", "" + images);
        AppUtils.startActivityWithMap(result.context, ActivityPagerZoom.class, hashmap);
    }
}
