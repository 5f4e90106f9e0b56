package com.tencent.tab.sdk.core.export.injector.network;

import com.tencent.tab.sdk.core.export.injector.network.listener.ITabNetworkBytesListener;
import com.tencent.tab.sdk.core.export.injector.network.request.TabNetworkBytesRequest;

/**
 * Sends TAB's requests; the host hands in its implementation.
 */
public interface ITabNetwork {
    /**
     * @return the request id, or -1 when nothing was sent
     */
    long sendBytesRequestWithBytesResponse(TabNetworkBytesRequest bytesRequest, ITabNetworkBytesListener bytesListener);
}
