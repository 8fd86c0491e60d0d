package com.bh;

import org.json.JSONObject;

/**
 * Callback for a service call: success with its result, a failure answer, or an error.
 */
public interface IServiceResponseListener<T> {

    void onSuccessResponse(T obj, JSONObject json);

    void onFailureResponse(T obj);

    void onErr(T obj);
}
