/*
 * Shows an embedded QR and barcode scanner whose title and footer text come from the launching
 * intent's "title" and "footer" extras. In onCreate a zxing CaptureManager is bound to the
 * layout's DecoratedBarcodeView, configured from the same intent and any saved state, and started.
 * Every later lifecycle callback calls super first and then forwards to that manager, so the
 * scanner follows the activity through pause, resume, state saving and destroy. Key presses go to
 * the scanner view before default handling. The toolbar icon is shown as a history button whose
 * clicks go to CaptureDocumentsClickListener, which is given this activity.
 */
package com.brinetia.gdceapp.vehicle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.ActivityController;
import com.brinetia.gdceapp.utils.MyTextView;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ActivityCaptureDocuments extends ActivityController {
    Context context;
    private DecoratedBarcodeView barcodeView;
    private CaptureManager barcodeCapture;
    private ImageView historyIcon;

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts exactly like the back key; returning true reports the
        // navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_document);
        setupToolbar(getString(R.string.scan_only_qr));
        context = this;

        //set title and footer from the intent
        Intent intent = getIntent();
        setupToolbar(intent.getStringExtra("title"));

        MyTextView scanText = (MyTextView) findViewById(R.id.tv_footer);
        scanText.setText(intent.getStringExtra("footer"));
        historyIcon = (ImageView) findViewById(R.id.iv_toolbar);

        barcodeView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);

        barcodeCapture = new CaptureManager(this, barcodeView);
        // Reads scan settings from the intent and restores saved scanner state before decode()
        // starts scanning, so the scan uses them.
        barcodeCapture.initializeFromIntent(getIntent(), savedInstanceState);
        barcodeCapture.decode();

        historyIcon.setVisibility(View.VISIBLE);
        historyIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_history));
        historyIcon.setOnClickListener(new CaptureDocumentsClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        barcodeCapture.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Short-circuit: if the scanner view consumes the key, the activity's default key handling
        // never runs.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeCapture.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeCapture.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        barcodeCapture.onSaveInstanceState(outState);
    }
}
