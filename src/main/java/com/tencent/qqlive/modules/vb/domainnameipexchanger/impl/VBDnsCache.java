/*
 * Keeps the last known address list per host name and refreshes it when the network switches. A
 * lookup takes the cached entry if there is one; otherwise it takes the VBHttpDnsExchanger result,
 * which is then cached. On a network switch, the cache is cleared under the write lock and every
 * previously cached host is requested again on an IO thread. mNetSwitchCount works as a generation
 * number, so a refresh writes back only if no newer switch has happened. Other classes can share
 * mCacheLock through getCacheReadWriteLock.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.util.ArrayMap;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressList;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IRequestResultReport;
import com.tencent.qqlive.modules.vb.netstate.export.IVBNetStateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Describer: 缓存
 * 1.网络变化的时候，全部重新请求
 */
class VBDnsCache implements IVBNetStateListener {
    private static final String TAG = "VBIPExchanger_" + VBDnsCache.class.getSimpleName();
    /**
     * Counts network switches; each switch bumps it, and a pending refresh compares its snapshot
     * against it to see whether it is stale.
     */
    private AtomicLong mNetSwitchCount;
    private final ReadWriteLock mCacheLock;
    private final Map<String, IPAddressList> mDomain2IPCache;

    private final IRequestResultReport mReport;

    public static final class SingleInstance{
        private static final VBDnsCache sInstance = new VBDnsCache();
    }

    public static VBDnsCache getInstance() {
        return SingleInstance.sInstance;
    }

    private VBDnsCache() {
        mDomain2IPCache = new ConcurrentHashMap<>();
        mNetSwitchCount = new AtomicLong();
        mCacheLock = new ReentrantReadWriteLock();
        mReport = VBDomainNameIPExchangerInnerInitTask.sReport;
    }

    public IPAddressList getAddressByHost(String host) {
        IPAddressList listCache = mDomain2IPCache.get(host);

        // exchange runs even on a cache hit; its result is then only logged, because the cached
        // list wins.
        IPAddressList listHDns = VBHttpDnsExchanger.getInstance().exchange(host);

        VBExchangerLog.i(TAG, "getAddressByHost cache:" + listCache + " hdns:" + listHDns +  " size:" + mDomain2IPCache.size());

        // Only a miss stores the exchanger result, and a null result stores nothing, so an
        // existing entry is never replaced here.
        if (listCache == null) {
            if (listHDns != null) {
                mDomain2IPCache.put(host, listHDns);
            }
        }

        return listCache == null ? listHDns : listCache;
    }

    public void remove(String host) {
        mDomain2IPCache.remove(host);
    }

    public void put(String domainName, IPAddressList addressList) {
        mDomain2IPCache.put(domainName, addressList);
    }

    public ReadWriteLock getCacheReadWriteLock() {
        return mCacheLock;
    }

    public long getNetSwitchCount() {
        return mNetSwitchCount.get();
    }

    @Override
    public void onNetStateChange(int currNetState, boolean validated, boolean isNetSwitch) {
        // Only real network switches clear and refresh the cache; other state changes are logged
        // and ignored.
        if (isNetSwitch) {
            onNetStateChange(currNetState, validated);
        } else {
            VBExchangerLog.e(TAG, "onNetStateChange isNetSwitch:" + isNetSwitch);
        }
    }

    public void onNetStateChange(int currNetState, boolean validated) {
        VBExchangerLog.i(TAG, "onNetStateChange mDomain2IPCache size:" + mDomain2IPCache.size());
        mCacheLock.writeLock().lock();
        try {
            // Bumped before the empty check, so even a switch with an empty cache makes any
            // in-flight refresh from an earlier switch discard its results.
            mNetSwitchCount.incrementAndGet();
            Set<String> domainSet = mDomain2IPCache.keySet();
            VBExchangerLog.i(TAG, "onNetStateChange domainSet:" + domainSet + " currNetState:" + currNetState + " validated:" + validated);
            if (domainSet == null || domainSet.isEmpty()) {
                return;
            }

            // keySet is a live view of the map, so the hosts are copied before clear empties it.
            List<String> domainList = new ArrayList<>(domainSet);
            mDomain2IPCache.clear();
            // Snapshot of this switch's generation, for example 3; if another switch pushes the
            // count to 4 before the request returns, the check below drops these results.
            final long switchCount = mNetSwitchCount.get();

            // Runs on an IO thread and takes the write lock again, so it cannot write anything
            // before this method releases the lock in the finally below.
            ThreadManager.getInstance().execIo(() -> {
                VBExchangerLog.i(TAG, "onNetStateChange sendRequestSync");
                VBHttpDnsRequestParam httpDnsRequestParam = new VBHttpDnsRequestParam();
                VBHttpDnsRequest httpRequest = new VBHttpDnsRequest(httpDnsRequestParam);
                final Map<String, String> reportParams = new ArrayMap<>();
                reportParams.put(RequestReportUtils.REQUEST_APP_FOREGROUND, String.valueOf(CommonLifeCycle.getInstance().isAppForeground()));
                VBHttpResult result = httpRequest.sendRequestSync(false, domainList);
                // Retry and first code are reported as 0 because this path sends a single request.
                RequestReportUtils.generateData(reportParams, RequestReportUtils.TYPE_HDNS_DNS,  result.getResultCode(), 0, 0);
                mReport.reportQualityEvent(reportParams);
                VBExchangerLog.i(TAG, "onNetStateChange DnsCache request size:" + domainList.size() + " resultCode:" + result.getResultCode());
                // Only a 200 result is written back; any other code leaves these hosts out of the
                // cache until later lookups refill it.
                if (result.getResultCode() == 200) {
                    Map<String, IPAddressList> data = result.getDomainName2IP();
                    if (data == null || data.isEmpty()) {
                        VBExchangerLog.w(TAG, "onNetStateChange DnsCache result empty");
                        return;
                    }

                    mCacheLock.writeLock().lock();
                    try {
                        if (switchCount != mNetSwitchCount.get()) {
                            return;
                        }
                        for (Map.Entry<String, IPAddressList> entry : data.entrySet()) {
                            // Written only for the latest switch, but these results still overwrite
                            // entries other threads added after the clear.
                            mDomain2IPCache.put(entry.getKey(), entry.getValue());
                        }
                    } finally {
                        mCacheLock.writeLock().unlock();
                    }
                }

            });
        } finally {
            mCacheLock.writeLock().unlock();
        }
    }

    @Override
    public void onActiveSimStateChanged(int simState) {

    }

    @Override
    public void onActiveSimChanged() {

    }
}
