/*
 * Routes clicks on the exchange-rate date view to the activity's datePicker method, passing along
 * the clicked view.
 */
package com.brinetia.gdceapp.vehicle;

import android.view.View;

final class ExchangeRateDateClickListener implements View.OnClickListener {
    ExchangeRateDateClickListener(ExchangeRateActivity instance) {
        this.activity = instance;
    }

    @Override
    public final void onClick(View v) {
        this.activity.datePicker(v);
    }

    final ExchangeRateActivity activity;
}
