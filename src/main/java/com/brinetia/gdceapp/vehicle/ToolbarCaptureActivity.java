/*
 * Hosts the embedded barcode scanner from the journeyapps library inside a layout that has its own
 * back button and title. onCreate binds a CaptureManager to the DecoratedBarcodeView, sets it up
 * from the launching intent and starts decoding. Every later lifecycle callback is passed on to
 * the manager, after the superclass runs, so the camera follows the activity's pause, resume, save
 * and destroy.
 */
package com.brinetia.gdceapp.vehicle;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.utils.MyTextView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class ToolbarCaptureActivity extends AppCompatActivity {
    private com.journeyapps.barcodescanner.CaptureManager capture;
    private ImageButton backButton;
    private DecoratedBarcodeView barcodeView;
    private MyTextView titleView;


    @Override
    public final boolean onSupportNavigateUp() {
        // Handles toolbar Up navigation as an ordinary back press; returning true marks the event
        // as handled.
        onBackPressed();
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_appcompat);

        backButton = (ImageButton) findViewById(R.id.btnBack);
        titleView = (MyTextView) findViewById(R.id.tv_title);

        String module = getIntent().getStringExtra("module");
        // The comparison result is not used.
        module.equals("module");
        // Tints the back icon opaque white.
        backButton.setColorFilter(Color.argb(255, 255, 255, 255));
        backButton.setOnClickListener(new ToolbarBackClickListener(this));

        barcodeView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);

        capture = new com.journeyapps.barcodescanner.CaptureManager(this, barcodeView);
        // Reads the scan options from the intent and any saved state; this must run before
        // decode().
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // Starts scanning.
        capture.decode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view sees each key first; only keys it does not use are passed to the
        // default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }
}
