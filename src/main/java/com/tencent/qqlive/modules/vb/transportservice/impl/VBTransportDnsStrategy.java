/*
 * OkHttp Dns resolver that prefers an IP already chosen for a host over a system lookup.
 * updateAddressMap records a host-to-IP pair taken from a request's address and IP. lookup returns
 * IP literals as-is, then tries the recorded IP, and otherwise falls back to Dns.SYSTEM,
 * optionally bounded by a timeout through a FutureTask on VBTransportExecutors. It may then record
 * the first system result. The ConcurrentHashMap is shared between lookup threads and callers;
 * entries leave it per host through removeInvalidDnsInfo, which VBTransportEngine calls after some
 * failures, or all at once through clear.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBaseRequest;
import com.tencent.qqlive.utils.IPAddressUtil;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

public class VBTransportDnsStrategy implements Dns {

    /**
     * DNS 超时时间，单位是 毫秒
     */
    private long mDnsTimeout;
    /**
     * 记录域名和IP的对应关系，内部解析优选结果
     */
    private ConcurrentHashMap<String, String> mAddressMap = new ConcurrentHashMap<>();

    /**
     * 是否支持系统Dns
     */
    private boolean mIsSupportSystemDnsCache = false;

    /**
     * dnsTimeout is in milliseconds; zero or below means the system lookup runs on the calling
     * thread with no bound. isSupportHttpDnsCache is the first gate for caching system results.
     */
    public VBTransportDnsStrategy(long dnsTimeout, boolean isSupportHttpDnsCache) {
        mDnsTimeout = dnsTimeout;
        mIsSupportSystemDnsCache = isSupportHttpDnsCache;
    }

    /**
     * mDnsTimeout stays 0 here, so system lookups from this instance are never time-bounded.
     */
    public VBTransportDnsStrategy(boolean isSupportHttpDnsCache) {
        mIsSupportSystemDnsCache = isSupportHttpDnsCache;
    }

    public boolean updateAddressMap(VBTransportBaseRequest request) {
        if (request == null) {
            VBTransportLog.e("NXNetwork_Transport_HttpImpl", this + " dnsStart() request is null");
            return false;
        }
        String address = request.getAddress();
        if (TextUtils.isEmpty(address)) {
            return false;
        }

        URI uri = null;
        // A malformed address is printed and leaves uri null, which turns into a false return
        // below.
        try {
            uri = new URI(address);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (uri == null) {
            return false;
        }
        String ip = request.getIp();
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        // A URI without an authority part, such as a bare relative path, has a null host and is
        // rejected.
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // The IP is not validated here; lookup only uses a stored value that is an IPv4 or IPv6
        // literal.
        mAddressMap.put(host, ip);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl", this + " update 已选IP: " + host + "/" + ip);
        return true;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        VBTransportLog.i("NXNetwork_Transport_HttpImpl", this + " lookup() hostname:" + hostname);
        long beginTimestamp = SystemClock.elapsedRealtime();
        // A literal IP needs no resolution: getByName on a literal builds the address without a
        // DNS query, and the map is skipped.
        boolean isIP = IPAddressUtil.isIPv4LiteralAddress(hostname) || IPAddressUtil.isIPv6LiteralAddress(hostname);
        if (isIP) {
            // 如果是IP直接返回
            return Collections.singletonList(InetAddress.getByName(hostname));
        }
        //如果是域名直接走已选IP。
        String selectedIP = mAddressMap.get(hostname);
        // A stored value that is empty or not an IP literal is ignored rather than removed, and
        // resolution falls through to the system lookup.
        isIP = !TextUtils.isEmpty(selectedIP) && (IPAddressUtil.isIPv4LiteralAddress(selectedIP) || IPAddressUtil.isIPv6LiteralAddress(selectedIP));
        if (isIP) {
            VBTransportLog.i("NXNetwork_Transport_HttpImpl", this + " lookup() 已选ip:" + selectedIP);
            return Collections.singletonList(InetAddress.getByName(selectedIP));
        }
        List list = dnsSystemLookup(hostname);
        //将结果存入本地
        cacheSystemDnsIfNeeded(list, hostname);
        VBTransportLog.i("NXNetwork_Transport_HttpImpl", this + " lookup() dns:" + list
                + ", cost:" + (SystemClock.elapsedRealtime() - beginTimestamp));
        return list;
    }

    /**
     * 如有必要，将dns结果写入本地
     */
    private void cacheSystemDnsIfNeeded(List<InetAddress> list, String hostname) {
        // Three gates apply, all required: the constructor flag, a non-empty result, and the
        // global config flag. Only the first address is stored, so later lookups for that host
        // return a one-element list instead of the full system list.
        if (mIsSupportSystemDnsCache == false) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        boolean isEnableDnsCache = VBTransportConfig.isEnableDnsCache();
        if (isEnableDnsCache == false) {
            return;
        }
        mAddressMap.put(hostname, list.get(0).getHostAddress());
    }

    private List<InetAddress> dnsSystemLookup(final String hostname) throws UnknownHostException {
        /*
         * Android DNS Java层超时控制策略
         */
        List list;
        VBTransportLog.i("NXNetwork_Transport_HttpImpl", this + " lookup() timeout config:" + mDnsTimeout + "ms");
        final long beginTime = VBTransportConfig.getTimeStamp();
        try {
            // With a positive timeout the caller waits at most mDnsTimeout ms for the executor-run
            // lookup, then gets a TimeoutException.
            if (mDnsTimeout > 0) {
                FutureTask<List<InetAddress>> futureTask = new FutureTask<>(new Callable<List<InetAddress>>() {
                    @Override
                    public List<InetAddress> call() throws Exception {
                        return Dns.SYSTEM.lookup(hostname);
                    }
                });
                VBTransportExecutors.execute(futureTask);
                list = futureTask.get(mDnsTimeout, TimeUnit.MILLISECONDS);
            } else {
                list = Dns.SYSTEM.lookup(hostname);
            }
        } catch (TimeoutException e) {
            logDnsParseException(beginTime, hostname, e);
            throw new TransportDnsTimeoutException();
        } catch (UnknownHostException unknownHostException) {
            logDnsParseException(beginTime, hostname, unknownHostException);
            throw new UnknownHostException();
        } catch (ExecutionException e) {
            // On the timed path the FutureTask wraps the lookup's own exception, so its cause is
            // checked to keep unknown-host failures distinct.
            if (e.getCause() instanceof UnknownHostException) {
                logDnsParseException(beginTime, hostname, e);
                throw new UnknownHostException();
            }

            logDnsParseException(beginTime, hostname, e);
            throw new RuntimeException();
        } catch (Exception e) {
            logDnsParseException(beginTime, hostname, e);
            throw new RuntimeException();
        }
        return list;
    }


    private void logDnsParseException(long fromTimestamp, String host, Exception e) {
        // Both timestamps come from elapsedRealtime, so cost is the milliseconds spent before the
        // failure.
        long cost = VBTransportConfig.getTimeStamp() - fromTimestamp;
        VBTransportLog.e("NXNetwork_Transport_HttpImpl", host + " DNS 解析错误，耗时:" + cost + "ms " + e.getMessage(), e);
    }

    /**
     * 清除dns信息
     */
    public void clear() {
        mAddressMap.clear();
    }


    /**
     * VBTransportEngine passes "" when the request URL has no host, which removes nothing unless
     * an empty key was stored.
     */
    public void removeInvalidDnsInfo(String host) {
        // 删除无效的dns信息
        mAddressMap.remove(host);
    }

}
