package com.lorberia.thrive.store;

/**
 * One callback for a data request: the data on success, or the error.
 */
public interface DataCallbackInterface<S, E> {
    void onSuccess(S data);

    void onFailure(E error);
}
