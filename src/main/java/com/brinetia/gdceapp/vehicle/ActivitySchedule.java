/*
 * Shows a schedule screen as a tabbed pager whose pages come from MeetingPagerAdapter. The tab
 * strip is bound after the adapter is set, so there is one tab per page.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.SessionManager;
import com.google.android.material.tabs.TabLayout;

public class ActivitySchedule extends ActivityController {
    private Context context;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        setupToolbar(getString(R.string.home_menu_schedule));
        this.context = this;
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        SessionManager.getInstance(this);
        SessionManager.getUser();
        // context must be assigned earlier in onCreate because the adapter is given this.context.
        pager.setAdapter(new MeetingPagerAdapter(this.context, getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
    }
}
