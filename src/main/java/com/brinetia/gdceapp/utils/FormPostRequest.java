/*
 * Volley request built by ServerRequest with the caller's params map and header map. Volley reads
 * the headers before sending and reads the params only when it builds a body.
 */
package com.brinetia.gdceapp.utils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

// Sends the params as a form body and asks for a JSON reply
final class FormPostRequest extends StringRequest {
    final ServerRequest serverRequest;
    final Map params;
    final Map headers;

    FormPostRequest(ServerRequest serverRequest, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Map map, Map hashMap) {
        super(method, url, listener, errorListener);
        this.serverRequest = serverRequest;
        params = map;
        headers = hashMap;
    }

    /**
     * Writes the two fixed headers into the caller's map itself, so that map must be non-null and
     * mutable.
     */
    @Override
    public final Map getHeaders() {
        Map map = headers;
        map.put("Content-Type", "application/x-www-form-urlencoded");
        map.put("Accept", "application/json");
        return map;
    }

    @Override
    protected final Map getParams() {
        return params;
    }
}
