/*
 * Translates Fresco image-pipeline producer callbacks into network and decode start/end calls on a
 * VBProducerListener, keyed by request id. Only the producers named NetworkFetchProducer and
 * DecodeProducer are forwarded; other producers and request-start events are ignored. Each
 * producer callback returns early when no listener is set.
 */
package com.tencent.qqlive.modules.vb.image.impl.listener;

import android.text.TextUtils;

import com.facebook.imagepipeline.request.ImageRequest;
import com.tencent.qqlive.modules.vb.image.impl.VBRequestListener;

import java.util.Map;

/**
 * 将网络请求和解码阶段的事件转发给监听器
 */
public class VBRequestListenerAdapter extends VBRequestListener {
    /**
     * Public and mutable; when null, all three producer callbacks do nothing.
     */
    public VBProducerListener listener;

    public VBRequestListenerAdapter(VBProducerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRequestStart(ImageRequest request, Object callerContext, String requestId,
                               boolean isPrefetch) {

    }

    @Override
    public void onProducerStart(String requestId, String producerName) {
        if (listener == null) {
            return;
        }
        // Producer names are matched by exact string, and TextUtils.equals accepts a null
        // producerName without throwing.
        if (TextUtils.equals(producerName, "NetworkFetchProducer")) {
            listener.networkStart(requestId);
        } else if (TextUtils.equals(producerName, "DecodeProducer")) {
            listener.decodeStart(requestId);
        }
    }

    @Override
    public boolean requiresExtraMap(String requestId) {
        // Returning true asks the pipeline to keep extra maps for every request, so decodeEnd can
        // receive the decode producer's details.
        return true;
    }

    @Override
    public void onProducerFinishWithSuccess(String requestId, String producerName, Map<String,
            String> extraMap) {
        if (listener == null) {
            return;
        }
        if (TextUtils.equals(producerName, "NetworkFetchProducer")) {
            listener.networkEnd(requestId, true);
        } else if (TextUtils.equals(producerName, "DecodeProducer")) {
            listener.decodeEnd(requestId, extraMap);
        }
    }

    @Override
    public void onProducerFinishWithFailure(String requestId, String producerName, Throwable t
            , Map<String, String> extraMap) {
        if (listener == null) {
            return;
        }
        if (TextUtils.equals(producerName, "NetworkFetchProducer")) {
            // The network result reaches the listener only as this boolean, while a failed decode
            // still calls decodeEnd, indistinguishable here from a successful one.
            listener.networkEnd(requestId, false);
        } else if (TextUtils.equals(producerName, "DecodeProducer")) {
            listener.decodeEnd(requestId, extraMap);
        }
    }
}
