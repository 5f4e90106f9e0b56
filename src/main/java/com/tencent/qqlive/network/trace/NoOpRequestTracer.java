/*
 * Implements every RequestTracer callback, including setDetailEnabled, with an empty body, so code
 * holding this tracer can report any call, DNS, connect, TLS, request or response event while
 * nothing is recorded, no clock is read and no state is kept.
 */
package com.tencent.qqlive.network.trace;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

/**
 * Final and package-private, so only code in this package can create it; having no fields, one
 * instance can be handed to any number of calls at once.
 */
final class NoOpRequestTracer implements RequestTracer {
    @Override
    public void onDnsEnd(String domainName, List<InetAddress> inetAddressList) {

    }

    @Override
    public void onCallEnd() {

    }

    @Override
    public void setDetailEnabled(boolean enabled) {

    }

    @Override
    public void onCallStart() {

    }

    @Override
    public void onCallFailed(IOException ioe) {

    }

    @Override
    public void onResponseHeadersStart() {

    }

    @Override
    public void onRequestBodyEnd(long count) {

    }

    @Override
    public void onSecureConnectEnd(String handshakeStr) {

    }

    @Override
    public void onConnectStart(InetSocketAddress inetSocketAddress, Proxy proxy) {

    }

    @Override
    public void onConnectEnd(InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable String protocol) {

    }

    @Override
    public void onConnectFailed(InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable String protocol, IOException ioe) {

    }

    @Override
    public void onDnsStart(String domainName) {

    }

    @Override
    public void onResponseBodyEnd(long byteCount) {

    }

    @Override
    public void onSecureConnectStart() {

    }

    @Override
    public void onRequestHeadersStart() {

    }
}
