package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.net.Uri;

/**
 * Deferred drawer action of the clearance-handbook row: opens the agency's clearance handbook
 * pages in the browser, the way the website row opens the agency's site.
 */
final class OpenClearanceRunnable implements Runnable {
    final ActivityMain activity;

    OpenClearanceRunnable(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.agency.example/clearance-handbook")));
    }
}
