/*
 * A Volley request that sends the caller's headers and an optional JSON string body. It parses the
 * reply on Volley's worker thread with a shared Gson into the requested class, then hands the
 * object to the listener through deliverResponse. An unsupported charset or malformed JSON becomes
 * a ParseError, which goes to the error listener.
 */
package com.bh.webservice;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * A Volley request that sends the given headers and JSON body and reads the reply with Gson
 * into the given class.
 */
public class GsonRequest<T> extends Request<T> {

    /**
     * Shared by every request. Gson instances can be used from several threads at once.
     */
    private static final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final String body;
    private final Response.Listener<T> listener;

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers, String body,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        this.body = body;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A null map is replaced by an empty one, so Volley always has a map to read headers from.
        return headers != null ? headers : Collections.<String, String>emptyMap();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // With a null body, no request body is sent.
        return body != null ? body.getBytes(StandardCharsets.UTF_8) : null;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset named in the reply's Content-Type, and falls back to UTF-8
            // when none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // The cache entry is built from the reply's headers, so Volley's caching follows the
            // server.
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
