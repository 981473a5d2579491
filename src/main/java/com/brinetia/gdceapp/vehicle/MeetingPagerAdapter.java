package com.brinetia.gdceapp.vehicle;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brinetia.gdceapp.R;

/**
 * Two pages: the pending meetings at 0 and the meeting history at 1.
 */
public final class MeetingPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    private Context context;
    public MeetingPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    /**
     * Get the fragment associated with the specified position.
     * @param position = The position of the fragment to get.
     * @return The fragment corresponding to the specified position.
     * If position is zero, returns a new instance of PendingMeetingFragment.
     * Otherwise, returns a new instance of MeetingHistoryFragment.
     */

    @Override
    public final Fragment getItem(int position) {
        // Every position other than 0, including out-of-range ones, gives the meeting history.
        // The position is passed to the new fragment.
        return (position == 0) ? PendingMeetingFragment.newInstance(position) : MeetingHistoryFragment.newInstance(position);
    }

    /**
     * Get the number of views available.
     * @return The number of views available, which is 2.
     */

    @Override
    public final int getCount() {
        // This must stay in step with getPageTitle, which has titles only for positions 0 and 1.
        return 2;
    }

    /**
     * Get the title of the page at the specified position.
     * @param position = The position of the page to get the title for.
     * @return The title of the page at the specified position.
     * If the position is 0, it returns the string "tab_meeting" from the resources.
     * If the position is 1, it returns the string "tab_meeting_history" from the resources.
     * If the position is anything else, it returns null.
     */

    @Override
    public final CharSequence getPageTitle(int position) {
        // Titles are read from the context on every call, so they follow that context's current
        // resources.
        String str = null;
        switch (position) {
            case 0:
                str = context.getString(R.string.tab_meeting);
                break;
            case 1:
                str = context.getString(R.string.tab_meeting_history);
                break;
        }
        return str;
    }

    @Override
    public final int getItemPosition(Object object) {
        return -2;
    }
}
