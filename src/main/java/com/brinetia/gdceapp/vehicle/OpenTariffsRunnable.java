package com.brinetia.gdceapp.vehicle;

import android.content.Intent;
import android.net.Uri;

/**
 * Deferred drawer action of the tariffs row: opens the agency's tariff pages in the browser, the
 * way the website row opens the agency's site.
 */
final class OpenTariffsRunnable implements Runnable {
    final ActivityMain activity;

    OpenTariffsRunnable(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.agency.example/tariffs")));
    }
}
