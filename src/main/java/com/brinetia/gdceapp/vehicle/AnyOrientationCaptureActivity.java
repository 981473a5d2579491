/*
 * Runs a barcode scan on a custom scanner layout using the journeyapps CaptureManager. The manager
 * is built in onCreate from the launching intent and saved state, and decoding starts right away.
 * Each lifecycle callback afterwards is forwarded to the manager so scanning follows the
 * activity's pause, resume, save and destroy.
 */
package com.brinetia.gdceapp.vehicle;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.brinetia.gdceapp.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class AnyOrientationCaptureActivity extends Activity {
    private CaptureManager captureManager;
    private DecoratedBarcodeView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_scan_view);

        barcodeView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);

        captureManager = new CaptureManager(this,barcodeView);
        // Scan options are read from the intent, and any state saved by onSaveInstanceState is
        // restored before decode() starts scanning.
        captureManager.initializeFromIntent(getIntent(),savedInstanceState);
        captureManager.decode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key first. Only keys it does not consume fall through to the
        // default handling.
        return barcodeView.onKeyDown(keyCode,event) || super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the capture manager's state in the same bundle that initializeFromIntent later
        // restores from.
        captureManager.onSaveInstanceState(outState);
    }
}
