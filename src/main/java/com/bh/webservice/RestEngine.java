package com.bh.webservice;

import com.android.volley.Request;
import com.bh.controller.AppController;

/**
 * Hands requests to the application's Volley queue, which sets their timeout and tag.
 */
public class RestEngine {

    private static RestEngine instance;

    public static synchronized RestEngine getInstance() {
        if (instance == null) {
            instance = new RestEngine();
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        AppController.getInstance().addToRequestQueue(req);
    }
}
