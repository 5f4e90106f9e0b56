/*
 * No-op implementation of Fresco's RequestListener: every producer and request callback is empty,
 * so a subclass overrides only the events it cares about.
 */
package com.tencent.qqlive.modules.vb.image.impl;

import androidx.annotation.Nullable;

import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.Map;

/**
 * 图片加载请求事件监听基类
 */
public class VBRequestListener implements RequestListener {

    public VBRequestListener() {
    }

    @Override
    public void onProducerFinishWithSuccess(String requestId, String producerName, @Nullable Map<String, String> extraMap) {
    }

    @Override
    public void onProducerFinishWithFailure(String requestId, String producerName, Throwable t, @Nullable Map<String, String> extraMap) {
    }

    @Override
    public void onProducerFinishWithCancellation(String requestId, String producerName, @Nullable Map<String, String> extraMap) {
    }

    @Override
    public void onProducerStart(String requestId, String producerName) {
    }

    @Override
    public void onProducerEvent(String requestId, String producerName, String eventName) {
    }

    @Override
    public void onUltimateProducerReached(String requestId, String producerName, boolean successful) {
    }

    /**
     * The request-level callbacks carry isPrefetch, so a subclass can tell prefetches apart from
     * normal loads.
     */
    @Override
    public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {

    }

    @Override
    public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {

    }

    @Override
    public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {

    }

    @Override
    public void onRequestCancellation(String requestId) {

    }

    @Override
    public boolean requiresExtraMap(String requestId) {
        // Returning false means producers need not build the extra map, so overrides of the
        // producer callbacks should expect a null extraMap.
        return false;
    }
}
