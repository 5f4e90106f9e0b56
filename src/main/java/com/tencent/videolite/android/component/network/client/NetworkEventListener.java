/*
 * Reports OkHttp connection and exchange events to a RequestTrace carried as the request tag, so
 * each traced request records when DNS lookup, connect, TLS handshake, header and body transfer
 * start and end. Every callback looks up the tag on the call's request, checks that it is a
 * RequestTrace, and forwards the event stamped with System.currentTimeMillis(); calls without such
 * a tag are ignored. The listener keeps no state of its own, so one instance can serve many calls,
 * and all per-request timing lives in the trace object.
 */
package com.tencent.videolite.android.component.network.client;

import com.tencent.videolite.android.component.network.trace.RequestTrace;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局网络事件监听器
 * 用于实时追踪网络请求的各个阶段
 */
public final class NetworkEventListener extends EventListener {

    @Override
    public void dnsStart(Call call, String domainName) {
        // The trace is read from call.request() on every event rather than stored here, so events
        // from concurrent calls each reach their own trace.
        Object tag = call.request().tag();
        // instanceof also rejects a null tag, so untagged requests pass through without any
        // tracing.
        if (tag instanceof RequestTrace) {
            ((RequestTrace) tag).onDnsStart(System.currentTimeMillis(), domainName);
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        Object tag = call.request().tag();
        if (tag instanceof RequestTrace) {
            ((RequestTrace) tag).onDnsEnd(System.currentTimeMillis(), domainName, inetAddressList);
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        Object tag = call.request().tag();
        if (tag instanceof RequestTrace) {
            ((RequestTrace) tag).onConnectStart(System.currentTimeMillis(), inetSocketAddress, proxy);
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        Object tag = call.request().tag();
        if (tag instanceof RequestTrace) {
            ((RequestTrace) tag).onSecureConnectStart(System.currentTimeMillis());
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        Object tag = call.request().tag();
        if (tag instanceof RequestTrace) {
            ((RequestTrace) tag).onSecureConnectEnd(System.currentTimeMillis(), handshake);
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        Object tag = call.request().tag();
        if (tag instanceof RequestTrace) {
            ((RequestTrace) tag).onConnectEnd(System.currentTimeMillis(), inetSocketAddress, proxy, protocol);
        }
    }

    /**
     * OkHttp may report a failed connect for one route and then try another, so onConnectFailed
     * can be followed by a fresh onConnectStart for the same call.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        Object tag = call.request().tag();
        if (tag instanceof RequestTrace) {
            ((RequestTrace) tag).onConnectFailed(System.currentTimeMillis(), inetSocketAddress, proxy, protocol, ioe);
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        Object tag = call.request().tag();
        if (tag instanceof RequestTrace) {
            ((RequestTrace) tag).onRequestHeaderStart(System.currentTimeMillis());
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        // The tag is taken from the call's request, not from the request argument, so a trace
        // attached only to the request passed here would not be seen.
        Object tag = call.request().tag();
        if (tag instanceof RequestTrace) {
            ((RequestTrace) tag).onRequestHeaderEnd(System.currentTimeMillis());
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        Object tag = call.request().tag();
        if (tag instanceof RequestTrace) {
            ((RequestTrace) tag).onRequestBodyStart(System.currentTimeMillis());
        }
    }

    /**
     * bytesWritten is the request body size OkHttp counted while sending, forwarded unchanged.
     */
    @Override
    public void requestBodyEnd(Call call, long bytesWritten) {
        Object tag = call.request().tag();
        if (tag instanceof RequestTrace) {
            ((RequestTrace) tag).onRequestBodyEnd(System.currentTimeMillis(), bytesWritten);
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        Object tag = call.request().tag();
        if (tag instanceof RequestTrace) {
            ((RequestTrace) tag).onResponseHeaderStart(System.currentTimeMillis());
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        Object tag = call.request().tag();
        if (tag instanceof RequestTrace) {
            ((RequestTrace) tag).onResponseHeaderEnd(System.currentTimeMillis());
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        Object tag = call.request().tag();
        if (tag instanceof RequestTrace) {
            ((RequestTrace) tag).onResponseBodyStart(System.currentTimeMillis());
        }
    }

    @Override
    public void responseBodyEnd(Call call, long bytesRead) {
        Object tag = call.request().tag();
        if (tag instanceof RequestTrace) {
            ((RequestTrace) tag).onResponseBodyEnd(System.currentTimeMillis(), bytesRead);
        }
    }

    /**
     * Unlike the other events, failures are forwarded without a timestamp; only the IOException is
     * passed to onError.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {
        Object tag = call.request().tag();
        if (tag instanceof RequestTrace) {
            ((RequestTrace) tag).onError(ioe);
        }
    }
}
