package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.R;

final class CaptureDocumentsClickListener2 implements View.OnClickListener {
    final ActivityTransitVerification activity;

    CaptureDocumentsClickListener2(ActivityTransitVerification activityTransitVerification) {
        this.activity = activityTransitVerification;
    }

    @Override
    public final void onClick(View view) {
        com.google.zxing.b.a.a scanner = new com.google.zxing.b.a.a(this.activity);
        scanner.a(ActivityCaptureDocuments.class);
        scanner.a(" ");
        scanner.a();
        scanner.b();
        // The screen title and the scan button's current label are passed as "title" and "footer",
        // so both must be set before the click.
        scanner.a("title", this.activity.getString(R.string.activity_transit_verification));
        scanner.a("footer", this.activity.scanButton.getText().toString());
        scanner.c();
    }
}
