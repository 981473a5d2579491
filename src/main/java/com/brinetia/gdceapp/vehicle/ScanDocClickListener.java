package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.R;

/**
 * Scan button handler. It passes the scan title string and the button's current label under the
 * keys title and footer.
 */
final class ScanDocClickListener implements android.view.View.OnClickListener {
    final ActivityScanDoc activity;

    ScanDocClickListener(ActivityScanDoc activityscandoc) {
        activity = activityscandoc;
    }

    @Override
    public final void onClick(View view) {
        com.google.zxing.b.a.a scanner = new com.google.zxing.b.a.a(activity);
        scanner.a(ActivityCaptureDocuments.class);
        scanner.a("title", activity.getString(R.string.home_menu_scan_doc));
        scanner.a("footer", activity.scanButton.getText().toString());
        scanner.a(" ");
        scanner.a();
        scanner.b();
        scanner.c();
    }
}
