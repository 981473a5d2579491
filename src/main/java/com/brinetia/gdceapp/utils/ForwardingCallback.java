/*
 * Adapts the RequestCallback handed to ServerRequest by sendQrRequest onto a ResultListener.
 * Success data and error messages are passed through unchanged.
 */
package com.brinetia.gdceapp.utils;

final class ForwardingCallback implements RequestCallback {
    final ReceiptHelper outer;
    final ResultListener listener;

    ForwardingCallback(ReceiptHelper receiptHelper, ResultListener resultListener) {
        this.outer = receiptHelper;
        this.listener = resultListener;
    }

    @Override
    public final void onSuccess(String str) {
        this.listener.onSuccess(str);
    }

    @Override
    public final void onError(String str) {
        this.listener.onError(str);
    }
}
