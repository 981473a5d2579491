package com.brinetia.gdceapp.utils;

/**
 * Forwards both outcomes to listener unchanged. outer is held but never called.
 */
final class ForwardingCallback implements RequestCallback {
    final com.brinetia.gdceapp.utils.ReceiptHelper outer;
    final com.brinetia.gdceapp.utils.ResultListener listener;

     ForwardingCallback(com.brinetia.gdceapp.utils.ReceiptHelper receiptHelper, com.brinetia.gdceapp.utils.ResultListener resultListener) {
        this.outer = receiptHelper;
        this.listener = resultListener;
    }

    @Override // com.brinetia.gdceapp.utils.RequestCallback
    public final void onSuccess(String str) {
        this.listener.onSuccess(str);
    }

    @Override // com.brinetia.gdceapp.utils.RequestCallback
    public final void onError(String str) {
        this.listener.onError(str);
    }
}
