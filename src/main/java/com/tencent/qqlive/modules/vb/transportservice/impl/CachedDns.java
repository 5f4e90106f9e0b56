/*
 * DNS resolver that lets a request pin a domain to a known IP. cacheHost records the request's
 * domain-to-IP pair, and lookup returns that IP directly when it is a valid IPv4 or IPv6 literal.
 * Otherwise lookup falls back to system DNS and reports failures with timing.
 * OkHttpClientManager.reset calls clearHosts so a rebuilt client starts with no pins.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.transportservice.api.TransportRequest;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

/**
 * 缓存域名到IP映射的Dns，命中合法IP时跳过系统Dns解析
 */
class CachedDns implements Dns {

    /**
     * A concurrent map, because calls on many threads pin and look up at once; a later pin for the
     * same domain replaces the earlier one.
     */
    private ConcurrentHashMap<String, String> hostCache = new ConcurrentHashMap<>();

    void cacheHost(TransportRequest transportRequest) {
        if (transportRequest == null) {
            LogBridge.logError("NXNetwork_Transport_HttpImpl", "dnsStart() request is null");
            return;
        }

        String newIp = transportRequest.getIp();
        String host = transportRequest.getDomain();
        // If either value is empty, any existing entry for the domain stays as it was.
        if (!TextUtils.isEmpty(newIp) && !TextUtils.isEmpty(host)) {
            hostCache.put(host, newIp);
        }
    }

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {

        String cachedIp = hostCache.get(host);
        // A cached value that is neither IPv4 nor IPv6 falls through to system DNS and stays in
        // the map. For a valid literal, getByName parses it without a network lookup.
        if (!TextUtils.isEmpty(cachedIp) && (IpAddressUtils.isIpv4(cachedIp) || IpAddressUtils.isIpv6(cachedIp))) {
            return Collections.singletonList(InetAddress.getByName(cachedIp));
        }

        long startTime = System.currentTimeMillis();
        try {
            // Failures are rethrown as UnknownHostException, and the message
            // includes the elapsed time. For example: "host DNS 解析错误，耗时:120ms".
            return Dns.SYSTEM.lookup(host);
        } catch (Exception e) {
            String err = host + " DNS 解析错误，耗时:" + (System.currentTimeMillis() - startTime) + "ms\n" + e.getMessage();
            LogBridge.logException("NXNetwork_Transport_HttpImpl", err, e);
            UnknownHostException unknownHostException = new UnknownHostException(err);
            // Keeps the original exception as the cause so its stack trace is not lost.
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }

    /**
     * 移除指定域名解析记录
     * @param host  域名
     */
    void removeHost(String host) {
        hostCache.remove(host);
    }

    void clearHosts() {
        hostCache.clear();
    }
}
