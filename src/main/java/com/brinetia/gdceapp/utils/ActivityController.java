package com.brinetia.gdceapp.utils;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brinetia.gdceapp.R;

/**
 * Base of the app's screens. Layouts that call setupToolbar include layout_toolbar.
 */
public class ActivityController extends AppCompatActivity {

    /** Shows the toolbar with the title and a back arrow that acts as the back key. */
    public void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BackButtonListener(this));
    }

    /** Back on a screen with a history panel: a shown panel is hidden first, else the screen closes. */
    public void dismissOverlay(View overlay, View toolbarIcon) {
        if (overlay != null && overlay.getVisibility() == View.VISIBLE) {
            overlay.setVisibility(View.GONE);
            if (toolbarIcon != null) {
                toolbarIcon.setVisibility(View.VISIBLE);
            }
        } else {
            super.onBackPressed();
        }
    }
}
