package com.brinetia.gdceapp.vehicle;

import android.view.View;

import com.brinetia.gdceapp.R;

final class ScanButtonClickListener implements View.OnClickListener {
    final ScanDocumentFragment fragment;
    ScanButtonClickListener(ScanDocumentFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        final com.google.zxing.b.a.a integrator = new com.google.zxing.b.a.a(fragment.u());
        integrator.a(ActivityCaptureDocuments.class);
        integrator.a("title", fragment.b(R.string.scan_qr_or_barcode));
        // The footer repeats the button's current text, so relabelling the button also changes the
        // scanner footer.
        integrator.a("footer", fragment.scanButton.getText().toString());
        integrator.a(" ");
        integrator.a();
        integrator.b();
        integrator.c();
    }
}
