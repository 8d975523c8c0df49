package com.ixlatro.androidSDK.networking;

import java.util.HashMap;

/**
 * HTTP calls of the SDK. Headers and body may be null; the body is sent form-encoded (as query
 * parameters for get and delete). The callback runs on the main thread.
 */
public interface Endpoints {
    void get(String curl, HashMap<String, String> headers, HashMap<String, String> requestBody, EndpointCallback callback);

    void post(String curl, HashMap<String, String> headers, HashMap<String, String> requestBody, EndpointCallback callback);

    void put(String curl, HashMap<String, String> headers, HashMap<String, String> requestBody, EndpointCallback callback);

    void delete(String curl, HashMap<String, String> headers, HashMap<String, String> requestBody, EndpointCallback callback);
}
