/*
 * Sends one HTTP request through a shared Volley queue, or shows a no-internet dialog when the
 * device reports no active network. When online it shows the progress view, wraps params and
 * headers in a FormPostRequest, and hands the result to ServerResponseListener or
 * ServerErrorListener, which hide the progress view and call the callback. The package-visible
 * dialog field is where this class and its listeners keep the dialog they show, so their close
 * buttons can dismiss it.
 */
package com.brinetia.gdceapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brinetia.gdceapp.R;

import java.util.HashMap;
import java.util.Map;

public final class ServerRequest {
    AlertDialog dialog;
    private RequestCallback callback;
    private static RequestQueue requestQueue;

    /** The one queue, on the application's context, that sends every request. */
    public static synchronized RequestQueue queue(Context context) {
        if (requestQueue == null) {
            // The application context keeps the long-lived queue from holding on to an Activity.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    // Issues a separate GET request with no params and empty headers
    public ServerRequest(Context context, String url, RequestCallback requestCallback, View view) {
        // This outer object's dialog field is never set; the inner instance holds it.
        new ServerRequest(context, url, Request.Method.GET, null, new HashMap(), requestCallback, view);
    }

    public ServerRequest(final Context context, String url, final int method, final Map params, final Map headers, RequestCallback requestCallback, final View progress) {
        callback = requestCallback;
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // A null active network counts as offline; a network that is still connecting counts as
        // online.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            isConnected = true;
        }
        if (isConnected) {

            if (progress != null) {
                progress.setVisibility(View.VISIBLE);
            }
            StringRequest request = new FormPostRequest(this, method, url, new ServerResponseListener(this, requestCallback, progress), new ServerErrorListener(this, progress, context, requestCallback),
                    params, headers);
            // Each attempt waits 20000 ms; with Volley's defaults of one retry and a backoff
            // multiplier of 1, the retry waits 40000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue(context).add(request);
            return;
        }
        dialog = AppUtils.getInstance().showResultDialog(context, context.getString(R.string.no_internet), false, new NoInternetDismissListener(this));
    }
}
