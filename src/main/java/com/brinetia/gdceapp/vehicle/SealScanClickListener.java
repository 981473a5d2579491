package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.R;

/**
 * Seal scan handler. It passes the seal scan title and ActivitySealVerification's button label
 * under title and footer.
 */
final class SealScanClickListener implements android.view.View.OnClickListener {
    final ActivitySealVerification activity;

    SealScanClickListener(ActivitySealVerification activitysealverification) {
        activity = activitysealverification;
    }

    @Override
    public final void onClick(View view) {
        com.google.zxing.b.a.a scanner = new com.google.zxing.b.a.a(activity);
        scanner.a(ActivityCaptureDocuments.class);
        scanner.a("title", activity.getString(R.string.home_menu_scan_seal));
        scanner.a("footer", activity.scanButton.getText().toString());
        scanner.a(" ");
        scanner.a();
        scanner.b();
        scanner.c();
    }
}
