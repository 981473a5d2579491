/*
 * Sets the exchange-rate screen to today. It formats the current date as day/month/year, shows it,
 * and loads rates for that same string. It also stores the formatter on the activity, where other
 * code may reuse it.
 */
package com.brinetia.gdceapp.vehicle;

import java.text.SimpleDateFormat;
import java.util.Date;

final class ExchangeRateDateRunnable implements Runnable {
    ExchangeRateDateRunnable(ExchangeRateActivity instance) {
        this.activity = instance;
    }

    @Override
    public final void run() {
        Date currentDate = new Date();
        this.activity.dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // The text shown and the date sent to loadRates come from one Date, so they always agree.
        this.activity.dateText.setText(this.activity.dateFormat.format(currentDate));
        this.activity.loadRates(this.activity.dateFormat.format(currentDate));
    }

    final ExchangeRateActivity activity;
}
