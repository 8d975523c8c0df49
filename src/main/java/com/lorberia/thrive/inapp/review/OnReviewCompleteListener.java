/*
 * Callback with one no-argument method, signalled when a flow completes.
 */
package com.lorberia.thrive.inapp.review;

public interface OnReviewCompleteListener{
    void onFlowCompleteListener();
}
