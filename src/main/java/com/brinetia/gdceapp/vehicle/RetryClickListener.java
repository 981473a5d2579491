/*
 * On click, repeats the SAD barcode search for the saved text through ActivityTransportDocResult's
 * static search method.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final ActivityTransportDocResult result;
    final String text;

    RetryClickListener(ActivityTransportDocResult result, String text) {
        this.result = result;
        this.text = text;
    }

    public void onClick(View view) {
        ActivityTransportDocResult.searchSadByBarcode(result, text);
    }
}
