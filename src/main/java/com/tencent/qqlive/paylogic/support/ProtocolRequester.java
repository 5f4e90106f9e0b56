package com.tencent.qqlive.paylogic.support;

import com.tencent.qqlive.paylogic.model.ProtocolListener;

/**
 * Transport for requests. The id returned by sendRequest is the one cancelRequest takes and the
 * listener receives.
 */
public interface ProtocolRequester {
    int sendRequest(Object request, ProtocolListener listener);

    void cancelRequest(int requestId);

    /**
     * Called by the pay dispatchers each time a listener registers with them.
     */
    void onListenerAdded();
}
