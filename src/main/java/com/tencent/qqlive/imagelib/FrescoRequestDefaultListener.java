/*
 * Builds a Fresco image-pipeline request listener that only logs failures and ignores every other
 * request and producer event. The constructor creates one anonymous RequestListener and puts it in
 * a set. getRequestListener hands that set to the pipeline config builder, which ImageLibConfig
 * does when it calls setRequestListeners. Successes, cancellations and producer progress produce
 * no output. Only onRequestFailure and onProducerFinishWithFailure write to the error log, each
 * followed by a stack trace when a throwable is present.
 */
package com.tencent.qqlive.imagelib;

import android.util.Log;

import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.HashSet;
import java.util.Map;

public class FrescoRequestDefaultListener {
    private static final String TAG = "RequestDefaultListener";
    /**
     * Holds exactly one element after construction, the listener built by initRequestListener.
     */
    private HashSet<RequestListener> mRequestListenerSet = new HashSet<>();
    private RequestListener mRequestListener;

    public FrescoRequestDefaultListener() {
        // Must run before the add below, or the set would receive a null listener.
        initRequestListener();

        mRequestListenerSet.add(mRequestListener);
    }

    private void initRequestListener() {
        // The constructor is the only caller and runs once per instance, so the field is always
        // null here and a new listener is always created.
        if (mRequestListener == null) {
            mRequestListener = new RequestListener() {
                @Override
                public void onRequestStart(ImageRequest request, Object callerContext, String requestId,
                                           boolean isPrefetch) {
                }

                @Override
                public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
                }

                @Override
                public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable,
                                             boolean isPrefetch) {
                    // The request id is logged even when throwable is null, so every failure
                    // leaves at least one log line.
                    Log.e(TAG, "onRequestFailure:" + requestId);
                    if (throwable != null) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void onRequestCancellation(String requestId) {
                }

                @Override
                public void onProducerStart(String requestId, String producerName) {
                }

                @Override
                public void onProducerEvent(String requestId, String producerName, String producerEventName) {
                }

                @Override
                public void onProducerFinishWithSuccess(String requestId, String producerName,
                                                        Map<String, String> extraMap) {
                }

                @Override
                public void onProducerFinishWithFailure(String requestId, String producerName, Throwable t,
                                                        Map<String, String> extraMap) {
                    // Logs the producer name as well, so the failing pipeline stage can be told
                    // apart from the request-level failure reported above.
                    Log.e(TAG, "onProducerFinishWithFailure:" + requestId + "," + producerName);
                    if (t != null) {
                        t.printStackTrace();
                    }
                }

                @Override
                public void onProducerFinishWithCancellation(String requestId, String producerName,
                                                             Map<String, String> extraMap) {
                }

                @Override
                public void onUltimateProducerReached(String requestId, String producerName,
                                                      boolean successful) {
                }

                @Override
                public boolean requiresExtraMap(String requestId) {
                    // Returning false lets producers skip building the extraMap passed to the
                    // finish callbacks; none of these callbacks read it.
                    return false;
                }
            };
        }
    }

    /**
     * Returns the live set rather than a copy, so callers that add or remove listeners change what
     * this object holds.
     */
    public HashSet<RequestListener> getRequestListener() {
        return mRequestListenerSet;
    }
}
