/*
 * Builds a multipart/form-data POST body from two methods that subclasses override: getParams for
 * text fields and getByteData for files. On success, the unparsed NetworkResponse goes to the
 * listener. Each part is written as a boundary line, its headers, a blank line, its content and
 * CRLF. The body ends with the closing boundary.
 */
package com.brinetia.gdceapp.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A multipart/form-data POST: getParams gives the text parts, getByteData the file parts. The
 * listener receives the raw reply.
 */
public class JsonRequest extends Request<NetworkResponse> {
    private final Response.Listener listener;
    /**
     * Set once per request from the current time in milliseconds. The same value labels the
     * Content-Type header and every delimiter in the body, and it must not occur inside any part's
     * content.
     */
    private final String boundary = "gdce" + System.currentTimeMillis();

    public JsonRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
    }

    /** The file parts, by field name. */
    protected Map getByteData() throws AuthFailureError {
        // Null means the request has no file parts. Subclasses override this with a map from field
        // name to FileData.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            // Volley's default getParams returns null, which writes no text parts. Each value is
            // turned into text with String.valueOf, so a null value is sent as "null".
            Map params = getParams();
            if (params != null) {
                for (Object name : params.keySet()) {
                    writePart(body, "Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n",
                            String.valueOf(params.get(name)).getBytes(StandardCharsets.UTF_8));
                }
            }
            Map files = getByteData();
            if (files != null) {
                for (Object name : files.keySet()) {
                    // Every value must be a FileData, or the cast throws. Each file part is
                    // labelled image/png, whatever its bytes are.
                    FileData file = (FileData) files.get(name);
                    writePart(body, "Content-Disposition: form-data; name=\"" + name + "\"; filename=\""
                            + file.fileName + "\"\r\nContent-Type: image/png\r\n\r\n", file.content);
                }
            }
            // Written even when there are no parts, in which case the body is only this closing
            // line.
            body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // On an IOException the stack trace is printed, and whatever was written so far is
            // still returned as the body.
            e.printStackTrace();
        }
        return body.toByteArray();
    }

    private void writePart(ByteArrayOutputStream body, String headers, byte[] content) throws IOException {
        body.write(("--" + boundary + "\r\n" + headers).getBytes(StandardCharsets.UTF_8));
        body.write(content);
        body.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The reply is passed on unparsed, with cache metadata taken from its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // The listener is a raw type, so the response reaches it without any type check.
        listener.onResponse(response);
    }
}
