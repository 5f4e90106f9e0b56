/*
 * Supplies a set that holds one Fresco RequestListener whose only work is logging. Request
 * failures are logged with the request id, and producer failures with the request id and producer
 * name. In both cases the stack trace is printed when a throwable is present. Every other callback
 * is empty. getRequestListenerSet returns the live set rather than a copy, so anything a caller
 * adds to it is seen by later readers.
 */
package com.tencent.qqlive.modules.vb.image.impl;

import android.util.Log;

import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VBFrescoRequestDefaultListener {

    /**
     * The anonymous listener does not override equals, so the set compares by identity; the
     * constructor puts exactly one element in it.
     */
    private final Set<RequestListener> mRequestListenerSet = new HashSet<>();

    public VBFrescoRequestDefaultListener() {
        mRequestListenerSet.add(new RequestListener() {

            private final static String TAG = "RequestDefaultListener";

            @Override
            public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {

            }

            @Override
            public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {

            }

            @Override
            public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
                Log.e(TAG, "onRequestFailure:" + requestId);
                // printStackTrace writes to standard error, separately from the tagged log line
                // above, so the two can appear in different outputs.
                if (throwable != null) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onRequestCancellation(String requestId) {

            }

            @Override
            public void onProducerEvent(String requestId, String producerName, String producerEventName) {

            }

            @Override
            public void onProducerStart(String requestId, String producerName) {

            }

            @Override
            public void onProducerFinishWithSuccess(String requestId, String producerName, Map<String, String> extraMap) {

            }

            @Override
            public void onProducerFinishWithFailure(String requestId, String producerName, Throwable t, Map<String, String> extraMap) {
                // Only the ids and producer name are logged; the extraMap is ignored, and it is
                // not requested anyway because requiresExtraMap returns false.
                Log.e(TAG, "onProducerFinishWithFailure:" + requestId + "," + producerName);
                if (t != null) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onProducerFinishWithCancellation(String requestId, String producerName, Map<String, String> extraMap) {

            }

            @Override
            public void onUltimateProducerReached(String requestId, String producerName, boolean successful) {

            }

            @Override
            public boolean requiresExtraMap(String requestId) {
                return false;
            }
        });
    }

    public Set<RequestListener> getRequestListenerSet() {
        return mRequestListenerSet;
    }
}
