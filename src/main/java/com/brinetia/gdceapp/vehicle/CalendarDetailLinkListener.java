/*
 * Opens the URL given at construction through an ACTION_VIEW intent, so the handling app is
 * whichever one is registered for the parsed URI; startActivity needs such an app to be installed.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class CalendarDetailLinkListener implements View.OnClickListener {

    final ActivityCalendarDetail activity;
    final String url;

    CalendarDetailLinkListener(ActivityCalendarDetail activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(browserIntent);
    }
}
