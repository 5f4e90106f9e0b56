/*
 * Times the phases of one HTTP call and reports each duration to RequestStatsRegistry under this
 * call's request type. Each start callback stores System.currentTimeMillis() in a field, and the
 * matching end callback subtracts it. Because of that, the fields hold one call's state, and
 * OkHttpClientManager's factory creates a new listener per call. dnsStart also pins the request's
 * IP into the client's CachedDns, and other callbacks log the target and server addresses.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.transportservice.api.TransportRequest;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Protocol;
import okhttp3.Route;

/**
 * 请求各个阶段监听回调，记录各个阶段耗时
 */
class MetricsEventListener extends EventListener {

    /**
     * Millisecond timestamps, one per phase; each is overwritten whenever its start callback fires
     * again.
     */
    private long dnsStartTime;
    private long connectStartTime;
    private long requestStartTime;
    private long requestBodyStartTime;
    private long responseStartTime;

    private CachedDns dnsCache;
    /**
     * Key for every duration this listener reports, taken from CallTagHelper.getRequestType when
     * the listener is created.
     */
    private int requestType;

    MetricsEventListener(int requestType, CachedDns dnsCache) {
        this.dnsCache = dnsCache;
        this.requestType = requestType;
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        dnsStartTime = System.currentTimeMillis();

        // This may be null; cacheHost logs and returns in that case.
        TransportRequest transportRequest = call.a().a(TransportRequest.class);
        LogBridge.logInfo("NXNetwork_Transport_HttpImpl", CallTagHelper.getRequestTag(call)
                + " dnsStart(), domain:" + domainName);
        // In OkHttp, dnsStart fires before the resolver runs, so a pin made here is already in
        // place when CachedDns.lookup runs for the same domain.
        if (dnsCache != null) {
            dnsCache.cacheHost(transportRequest);
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        // For example, dnsStart at 1000 ms and dnsEnd at 1045 ms stores 45.
        long dns = System.currentTimeMillis() - dnsStartTime;
        RequestStatsRegistry.getInstance().setDnsTime(requestType, dns);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        connectStartTime = System.currentTimeMillis();
        InetAddress address = inetSocketAddress.getAddress();
        // The start time is already set, so connect duration is still measured even when the
        // address is unresolved and nothing is logged.
        if (address == null) {
            return;
        }
        String hostAddress = address.getHostAddress();
        LogBridge.logInfo("NXNetwork_Transport_HttpImpl", CallTagHelper.getRequestTag(call)
                + " connectStart(), hostAddress:" + hostAddress);
    }

    @Override
    public void a(Call call, Connection connection) {
        super.a(call, connection);
        String serverAddress = getServerAddress(connection);
        LogBridge.logInfo("NXNetwork_Transport_HttpImpl", CallTagHelper.getRequestTag(call)
                + " connectionAcquired(), request server address: " + serverAddress);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // Each connectStart resets the start time, so with several connection attempts only the
        // last one is measured.
        long connect = System.currentTimeMillis() - connectStartTime;
        RequestStatsRegistry.getInstance().setConnectTime(requestType, connect);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        // A failed attempt reports its time through the same setter as a successful one, so it
        // overwrites any earlier value.
        long connect = System.currentTimeMillis() - connectStartTime;
        RequestStatsRegistry.getInstance().setConnectTime(requestType, connect);
    }

    @Override
    public void a(Call call) {
        super.a(call);
        // Opens the interval that a(Call, okhttp3.r) closes and reports through
        // setRequestSentTime.
        requestStartTime = System.currentTimeMillis();
    }

    @Override
    public void a(Call call, okhttp3.r request) {
        super.a(call, request);
        long requestBody = System.currentTimeMillis() - requestStartTime;
        RequestStatsRegistry.getInstance().setRequestSentTime(requestType, requestBody);
    }

    @Override
    public void b(Call call) {
        super.b(call);
        // Opens the interval that a(Call, long) closes and reports through setSslTime.
        requestBodyStartTime = System.currentTimeMillis();
    }

    @Override
    public void a(Call call, long byteCount) {
        super.a(call, byteCount);
        long requestBody = System.currentTimeMillis() - requestBodyStartTime;
        RequestStatsRegistry.getInstance().setSslTime(requestType, requestBody);
    }

    @Override
    public void c(Call call) {
        super.c(call);
        // Opens the interval that b(Call, long) closes and reports through setEndTime.
        responseStartTime = System.currentTimeMillis();
    }

    @Override
    public void b(Call call, long byteCount) {
        super.b(call, byteCount);
        long responseBody = System.currentTimeMillis() - responseStartTime;
        RequestStatsRegistry.getInstance().setEndTime(requestType, responseBody);
    }

    /**
     * 获取服务端地址
     *
     * @param connection http连接
     * @return  服务端IP地址，获取不到时返回空串
     */
    private String getServerAddress(Connection connection) {
        // Each null along the chain returns "", so log lines never contain "null".
        if (connection == null) {
            return "";
        }
        Route route = connection.a();
        if (route == null) {
            return "";
        }
        InetSocketAddress address = route.c();
        if (address == null) {
            return "";
        }
        InetAddress inetAddress = address.getAddress();
        if (inetAddress == null) {
            return "";
        }

        String hostAddress = inetAddress.getHostAddress();
        return TextUtils.isEmpty(hostAddress) ? "" : hostAddress;
    }
}
