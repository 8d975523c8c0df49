package com.ixlatro.androidSDK.networking;

/**
 * onSuccess for response codes up to 299, onFailure otherwise.
 */
public interface EndpointCallback {
    void onSuccess(ApiResponse response);

    void onFailure(ApiResponse response);
}
