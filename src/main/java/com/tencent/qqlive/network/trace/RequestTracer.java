/*
 * Declares one callback per stage of a network call (call, DNS, connect, TLS, request and response
 * headers and bodies) plus a detail switch, so an event source can report timing and outcome
 * without knowing how a tracer records them.
 */
package com.tencent.qqlive.network.trace;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

//对请求和回调进行打点记录
public interface RequestTracer {
    void onDnsEnd(String domainName, List<InetAddress> inetAddressList);
    void onCallEnd();
    void setDetailEnabled(boolean enabled);
    void onCallStart();
    void onCallFailed(IOException ioe);
    void onResponseHeadersStart();
    void onRequestBodyEnd(long count);
    void onSecureConnectEnd(String handshakeStr);
    void onConnectStart(InetSocketAddress inetSocketAddress, Proxy proxy);
    /**
     * protocol may be null per the annotation, although the listener in this package substitutes
     * "no_protocol".
     */
    void onConnectEnd(InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable String protocol);
    void onConnectFailed(InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable String protocol, IOException ioe);
    void onDnsStart(String domainName);
    void onResponseBodyEnd(long byteCount);
    void onSecureConnectStart();
    void onRequestHeadersStart();
}
