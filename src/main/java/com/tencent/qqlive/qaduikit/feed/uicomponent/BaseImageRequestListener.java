/*
 * Gives subclasses one do-nothing listener that Fresco can use both as a drawee controller
 * listener, inherited from BaseControllerListener, and as an image pipeline RequestListener, so a
 * subclass overrides only the callbacks it needs. Every RequestListener callback declared here has
 * an empty body.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Map;

public class BaseImageRequestListener extends BaseControllerListener<ImageInfo> implements RequestListener {

    @Override
    public void onProducerStart(String requestId, String producerName) {

    }

    @Override
    public void onProducerEvent(String requestId, String producerName, String eventName) {

    }

    @Override
    public void onProducerFinishWithSuccess(String requestId, String producerName, Map<String, String> extraMap) {

    }

    @Override
    public void onProducerFinishWithFailure(String requestId, String producerName, Throwable t, Map<String, String> extraMap) {

    }

    @Override
    public void onProducerFinishWithCancellation(String requestId, String producerName, Map<String, String> extraMap) {

    }

    @Override
    public void onUltimateProducerReached(String requestId, String producerName, boolean successful) {

    }

    @Override
    public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {

    }

    @Override
    public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {

    }

    @Override
    public void onRequestFailure(ImageRequest request, String requestId, Throwable t, boolean isPrefetch) {

    }

    @Override
    public void onRequestCancellation(String requestId) {

    }

    /**
     * Returning false tells Fresco's producers they need not build the extra map for this request
     * id, so a subclass that overrides the onProducerFinish callbacks may receive a null extraMap.
     */
    @Override
    public boolean requiresExtraMap(String s) {
        return false;
    }
}
