package com.brinetia.gdceapp.model;

/** One row of the exchange-rate table: a currency code, its rate text and the currency's name. */
public final class ExchangeRateItem {
    private final String currencyCode;
    private final String rate;
    private final String currencyName;

    public ExchangeRateItem(String currencyCode, String rate, String currencyName) {
        this.currencyCode = currencyCode;
        this.rate = rate;
        this.currencyName = currencyName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getRate() {
        return rate;
    }

    public String getCurrencyName() {
        return currencyName;
    }
}
