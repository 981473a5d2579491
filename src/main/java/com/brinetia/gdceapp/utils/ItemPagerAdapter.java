package com.brinetia.gdceapp.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brinetia.gdceapp.vehicle.ItemsLocalGoodsFragment;
import com.brinetia.gdceapp.vehicle.ItemsSadFragment;
import com.brinetia.gdceapp.vehicle.ItemsSummaryDeclarationFragment;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page per item of a declaration. The kind picks the page: AppConstants.summaryItemPage a
 * summary declaration item, localGoodsItemPage a local goods item, sadItemPage a SAD item. Tabs
 * are titled by the item's number, counted from 1.
 */
public class ItemPagerAdapter extends FragmentStatePagerAdapter {
    private final JSONArray items;
    private final int type;

    public ItemPagerAdapter(FragmentManager fragmentManager, JSONArray items, int type) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.items = items;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        JSONObject item = items.optJSONObject(position);
        if (type == AppConstants.summaryItemPage) {
            return ItemsSummaryDeclarationFragment.newInstance(position, item);
        } else if (type == AppConstants.localGoodsItemPage) {
            return ItemsLocalGoodsFragment.newInstance(position, item);
        }
        return ItemsSadFragment.newInstance(position, item);
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Item " + (position + 1);
    }
}
