package com.brinetia.gdceapp.vehicle;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brinetia.gdceapp.R;

/**
 * Two pages: scan at position 0 and history at position 1. Both get the same tag.
 */
public final class ScanPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    private Context context;
    private String tag;

    public ScanPagerAdapter(Context context, FragmentManager fragmentManager, String tag) {
        super(fragmentManager);
        this.context = context;
        this.tag = tag;
    }

    /**
     * Returns the fragment associated with a specified position.
     * @param position = The position index of the fragment to be returned.
     * @return The fragment associated with the given position.
     * If the position = 1, then it returns an instance of ReceiveHistoryFragment.
     * Otherwise, it returns an instance of ScanDocumentFragment.
     */
    @Override
    public final Fragment getItem(int position) {
        // Every position other than 1 yields a scan page. ScanDocumentFragment.newInstance is
        // static, so the instance created with `new` is discarded.
        return (position == 1) ? new ReceiveHistoryFragment().newInstance(position, tag) : new ScanDocumentFragment().newInstance(position, tag);
    }

    /**
     * Returns the number of views available.
     * @return The number of views available.
     */

    @Override
    public final int getCount() {
        // This must match getItem and getPageTitle, which only distinguish positions 0 and 1. A
        // higher count would give extra scan pages with null titles.
        return 2;
    }

    /**
     * Returns the title of the page at the given position.
     * @param position = The position of the page for which title is to be returned.
     * @return The title of the page at the given position.
     * If the position = 0, returns the string "scan_only_qr" from the resources.
     * If the position = 1, returns the string "history_doc" from the resources.
     * Otherwise, returns null.
     */
    @Override
    public final CharSequence getPageTitle(int position) {
        String str = null;
        switch (position) {
            case 0:
                str = context.getString(R.string.scan_only_qr);
                break;
            case 1:
                str = context.getString(R.string.history_doc);
                break;
        }
        return str;
    }

    /**
     * Always returns -2.
     * */

    @Override
    public final int getItemPosition(Object object) {
        return -2;
    }
}
