/*
 * Volley error handler for ServerRequest. It hides the progress view, then picks its reaction from
 * the HTTP status. Any dialog it shows is stored in the request's dialog field so the matching
 * close listener can dismiss it.
 */
package com.brinetia.gdceapp.utils;

import android.content.Context;
import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brinetia.gdceapp.R;
import com.brinetia.gdceapp.vehicle.LoginActivity;

final class ServerErrorListener implements Response.ErrorListener {
    final ServerRequest serverRequest;
    final View progressView;
    final Context context;
    final RequestCallback callback;

    ServerErrorListener(ServerRequest serverRequest, final View view, final Context context, RequestCallback requestCallback) {
        this.serverRequest = serverRequest;
        progressView = view;
        this.context = context;
        callback = requestCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        try {
            NetworkResponse networkResponse = volleyError.
                    networkResponse;
            // With no network response, as on a timeout, networkResponse is null and this line
            // throws into the catch, which reports the error and shows the generic server-down
            // dialog.
            int statusCode = networkResponse.statusCode;
            if (statusCode == 401) {
                // A 401 on the login screen goes only to the callback, as "401". Elsewhere the
                // fixed message dialog is shown, its button logs out, and the callback is not
                // called.
                if (context instanceof LoginActivity) {
                    callback.onError("401");
                } else {
                    serverRequest.dialog = AppUtils.getInstance().showResultDialog(context, "\u179a\u1799\u17c8\u1796\u17c1\u179b\u1794\u17d2\u179a\u17c1\u17b8\u1794\u17d2\u179a\u17b6\u179f\u17cb\u1794\u17b6\u1793\u1795\u17bb\u178f\u1780\u17c6\u178e\u178f\u17cb \u179f\u17bc\u1798\u1785\u17bc\u179b\u1794\u17d2\u179a\u17be\u1794\u17d2\u179a\u17b6\u179f\u17cb\u1798\u17d2\u178f\u1784\u1791\u17c0\u178f!", false, new LogoutClickListener(this));
                }
            } else {
                callback.onError(String.valueOf(volleyError));
                // For other statuses the code is appended to the server_down text; for example,
                // 500 ends the message with "(error code 500)".
                serverRequest.dialog = AppUtils.getInstance().showResultDialog(context, context.getString(R.string.server_down) + "\n (error code " + statusCode + ")", false, new ServerDownDismissListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(String.valueOf(volleyError));
            serverRequest.dialog = AppUtils.getInstance().showResultDialog(context, context.getString(R.string.server_down), false, new ErrorDismissListener(this));
        }
    }
}
