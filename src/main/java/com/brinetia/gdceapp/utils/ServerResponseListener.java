/*
 * Volley success handler. A response that AppUtils.isEmpty treats as empty (null, empty, or the
 * text "null") reaches no callback at all, while any other body goes to onSuccess; the progress
 * view is hidden afterwards either way.
 */
package com.brinetia.gdceapp.utils;

import android.view.View;

import com.android.volley.Response;

final class ServerResponseListener implements Response.Listener {
    final ServerRequest serverRequest;
    final RequestCallback callback;
    final View progressView;

    ServerResponseListener(ServerRequest serverRequest, RequestCallback requestCallback, final View view) {
        this.serverRequest = serverRequest;
        callback = requestCallback;
        progressView = view;
    }

    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;
        if (!AppUtils.getInstance().isEmpty(response)) {
            callback.onSuccess(response);
        }
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}
