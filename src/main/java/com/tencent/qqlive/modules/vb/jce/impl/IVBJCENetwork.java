/*
 * Transport used by the JCE layer: it sends a packaged request with extra headers, cancels by
 * request id, supplies ids and accepts network state listeners.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import java.util.Map;

public interface IVBJCENetwork {
   void cancel(int requestId);

   int getAutoIncrementId();

   String getClientV4Ip();

   void registerNetworkStateListener(IVBJCENetworkStateListener listener);

   void sendRequest(VBJCENetworkRequest request, IVBJCENetworkListener listener, Map<String, String> headers);
}
