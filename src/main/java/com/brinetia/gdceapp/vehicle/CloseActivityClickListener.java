/*
 * Click handler that closes the zoomed pager screen it was built with by calling finish on it,
 * whatever view was clicked.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class CloseActivityClickListener implements android.view.View.OnClickListener {
    final ActivityPagerZoom activity;

    CloseActivityClickListener(ActivityPagerZoom activitypagerzoom) {
        activity = activitypagerzoom;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
