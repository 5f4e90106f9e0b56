package com.tencent.qqlive.modules.vb.image.impl.listener;

import java.util.Map;

/**
 * Network-fetch and decode producer events of one request, forwarded by VBRequestListenerAdapter.
 */
public interface VBProducerListener {
    void networkStart(String id);

    void networkEnd(String id, boolean succeed);

    void decodeStart(String id);

    void decodeEnd(String id, Map<String, String> extras);
}
