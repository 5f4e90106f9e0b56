package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Holds the NAC address cache for the registered domains. Only the main process sends requests;
 * other processes refresh their copy from the cross-process KV entry stored under NAC_EXCHANGER.
 */
public class VBNacExchanger implements CommonLifeCycle.AppForegroundListener {

    private static final String TAG = "VBIPExchanger_VBNacExchanger";

    public interface CacheListener {
        void updateNacCache(Map<String, NacIPAddressList> map);
    }

    private static final String NAC_EXCHANGER = "nac_exchanger_ip";

    public static final int ONE_MINUTE = 60000;

    /**
     * Runs in non-main processes when the shared entry changes. The whole cache is replaced, and a
     * null parse result leaves it empty.
     */
    private final OnValueChangeListener valueChangeListener = new OnValueChangeListener(
            NAC_EXCHANGER) {
        @Override
        public void onValueUpdateSuccess() {
            VBExchangerLog.e(TAG, "onValueUpdateSuccess updateValue:" + updateValue);
            Map<String, NacIPAddressList> ipAddressMap = mKV.fromJson((String) updateValue);

            mManagerMapLock.writeLock().lock();
            try {
                VBExchangerLog.i(TAG, "onValueUpdateSuccess ipAddressMap:" + ipAddressMap);
                mIPCache.clear();
                if (null != ipAddressMap) {
                    mIPCache.putAll(ipAddressMap);
                }
            } finally {
                mManagerMapLock.writeLock().unlock();
            }
            // Called after the write lock is released. The listener gets the live cache map
            // itself, not a copy.
            if (mExchangerCacheListener != null) {
                mExchangerCacheListener.updateNacCache(mIPCache);
            }
        }
    };

    /**
     * 用这里的数据，如果cache的数据为空，就说明没有准备充分，需要重新请求一下，如果不一致，则需要重新请求
     */

    private final ReadWriteLock mManagerMapLock = new ReentrantReadWriteLock();
    private Map<String, NacIPAddressList> mIPCache = new ConcurrentHashMap<>();
    private final AtomicBoolean mBackgroundRequested = new AtomicBoolean();
    private long mRequestTimeStamp;
    /**
     * 应用层配置的白名单列表
     */
    private final List<String> mDomains;

    private CacheListener mExchangerCacheListener;

    private final VBNacRequestParam mVBNacRequestParam;
    private final HttpStateRunnable mHttpStateRunnable;
    private final VBNacBarrierRequest mVBNacRequest;
    private final KVNacIPAddressInfoMap mKV;

    public static VBNacExchanger getInstance() {
        return VBNacExchanger.SingleInstance.sInstance;
    }

    /**
     * mDomains is the init task's list object itself, so addDomain also changes that list.
     */
    private VBNacExchanger() {
        mDomains = VBDomainNameIPExchangerInnerInitTask.sNacDomains;
        mVBNacRequestParam = new VBNacRequestParam();
        mVBNacRequest = new VBNacBarrierRequest(mVBNacRequestParam);
        mHttpStateRunnable = new HttpExchangerRunnable(mVBNacRequest);
        mKV = new KVNacIPAddressInfoMap(NAC_EXCHANGER);

        // Only the main process writes the KV entry, so only the other processes listen for its
        // changes.
        if (!VBDomainNameIPExchangerInnerInitTask.isMainProc()) {
            VBMMKVImpl.getVBMMKV().register(valueChangeListener);
        }

        CommonLifeCycle.getInstance().registerListener(this);
    }

    public void setExchangerCacheListener(CacheListener mExchangerCacheListener) {
        this.mExchangerCacheListener = mExchangerCacheListener;
    }

    public void addDomain(String domain) {
        // The write lock keeps the domain list from changing while exchange reads it under the
        // read lock.
        mManagerMapLock.writeLock().lock();
        try {
            if (TextUtils.isEmpty(domain)) {
                return;
            }
            if (!mDomains.contains(domain)) {
                mDomains.add(domain);
            }
        } finally {
            mManagerMapLock.writeLock().unlock();
        }

    }

    /**
     * Always returns the live cache, possibly empty. A refresh is only posted and never awaited,
     * so a first call on an empty cache gets an empty map.
     */
    public Map<String, NacIPAddressList> exchange() {
        mManagerMapLock.readLock().lock();
        try {
            VBExchangerLog.i(TAG, "exchange all");
            if (mDomains.isEmpty()) {
                VBExchangerLog.w(TAG, "exchange all,do nothing becauses not register when init");
                return mIPCache;
            }

            if (mIPCache.isEmpty()) {
                VBExchangerLog.i(TAG, "exchange all, cache empty");
                postBarrierRequest();
                return mIPCache;
            }

            // Only the first non-null entry's age decides; onSuccess always replaces the whole map
            // at once.
            for (Map.Entry<String, NacIPAddressList> entry :  mIPCache.entrySet()) {
                NacIPAddressList ipAddressList = entry.getValue();
                if(ipAddressList == null) {
                    continue;
                }
                long current = SystemClock.elapsedRealtime();
                // Stored timestamps must be on the elapsedRealtime clock. With stamp 1,000,000,
                // expiry 600,000 and now 1,600,000, the entry counts as expired.
                if (current - ipAddressList.getTimeStamp() >= VBTabConfig.getIPExpiredTime()) {
                    VBExchangerLog.i(TAG, "exchange all expired");
                    postBarrierRequest();
                }
                break;
            }
            return mIPCache;
        } finally {
            mManagerMapLock.readLock().unlock();
        }
    }

    /**
     * Returns null for an unregistered domain and for a domain missing from the cache. An empty or
     * expired cache posts a refresh but still returns what is cached now.
     */
    public NacIPAddressList exchange(String domain) {
        mManagerMapLock.readLock().lock();
        try {
            VBExchangerLog.i(TAG, "exchange:" + domain);
            if (!mDomains.contains(domain)) {
                VBExchangerLog.w(TAG, "exchange domain not register when init");
                return null;
            }
            if (mIPCache.isEmpty()) {
                VBExchangerLog.i(TAG, "exchange cache empty");
                postBarrierRequest();
            }

            NacIPAddressList nacIPAddressList = mIPCache.get(domain);

            if (nacIPAddressList != null) {
                long current = SystemClock.elapsedRealtime();
                if (current - nacIPAddressList.getTimeStamp()
                        >= VBTabConfig.getIPExpiredTime()) {
                    VBExchangerLog.i(TAG, "exchange expired");
                    postBarrierRequest();
                }
            }
            return nacIPAddressList;
        } finally {
            mManagerMapLock.readLock().unlock();
        }
    }

    @Override
    public void onAppForeground() {
        VBExchangerLog.i(TAG, "onAppForeground");
        // compareAndSet consumes the flag exactly once. A refresh deferred in background runs as
        // soon as the app returns; otherwise the next request waits one expiry period.
        if (mBackgroundRequested.compareAndSet(true, false)) {
            postBarrierRequest();
        } else {
            postDelayRequest(VBTabConfig.getIPExpiredTime());
        }
    }

    @Override
    public void onAppBackground() {
        VBExchangerLog.i(TAG, "onAppBackground");
        final HttpStateRunnable request = mHttpStateRunnable;
        // Drops the pending scheduled request so nothing is sent while in background.
        VBOkHttpClient.getInstance().getNacTaskScheduler().remove(request);
    }

    //刷新触发
    public void refreshExchanger() {
        VBExchangerLog.i(TAG, "refreshExchanger");
        // In background the request is only recorded; onAppForeground sends it later.
        if (!CommonLifeCycle.getInstance().isAppForeground()) {
            mBackgroundRequested.set(true);
            VBExchangerLog.i(TAG, "refreshExchanger in background request, just return");
            return;
        }
        postBarrierRequest();
    }

    /**
     * Does nothing outside the main process.
     */
    private void postBarrierRequest() {
        long current = SystemClock.elapsedRealtime();
        if (VBDomainNameIPExchangerInnerInitTask.isMainProc()) {
            final HttpStateRunnable request = mHttpStateRunnable;
            mRequestTimeStamp = current;
            VBOkHttpClient.getInstance().getNacTaskScheduler().post(request);
        }
    }

    private void postDelayRequest(int delay) {
        if (VBDomainNameIPExchangerInnerInitTask.isMainProc()) {
            final HttpStateRunnable request = mHttpStateRunnable;
            VBOkHttpClient.getInstance().getNacTaskScheduler().postDelay(request, delay);
        }

    }

    public void onNetStateChange() {
        mManagerMapLock.writeLock().lock();
        try {
            // Cleared before the process and foreground checks, so no process keeps entries from
            // the previous network.
            mIPCache.clear();

            if (!VBDomainNameIPExchangerInnerInitTask.isMainProc()) {
                VBExchangerLog.i(TAG, "onNetStateChange not in main process");
                return;
            }

            if (!CommonLifeCycle.getInstance().isAppForeground()) {
                // Deferred the same way as refreshExchanger; onAppForeground sends it.
                mBackgroundRequested.set(true);
                VBExchangerLog.i(TAG, "onNetStateChange in background request, just return");
                return;
            }

            // Uses a request object separate from the scheduled runnable's. The lambda runs after
            // this method has released the write lock.
            VBNacBarrierRequest request = new VBNacBarrierRequest(mVBNacRequestParam);
            ThreadManager.getInstance().execIo(() -> {
                VBHttpResult httpResult = request.sendRequestSyncWithRetry(mDomains);
                if (httpResult.getResultCode() == 200) {
                    onSuccess(httpResult.getDomainName2IP(), request);
                } else {
                    onFailure(httpResult.getResultCode());
                }
            });
        } finally {
            mManagerMapLock.writeLock().unlock();
        }
    }

    public void onFailure(int errCode) {
        VBExchangerLog.i(TAG, "onFailure errCode:" + errCode);
    }

    public void onSuccess(Map<String, NacIPAddressList> domainName2NacIps,
            VBNacBarrierRequest request) {
        mManagerMapLock.writeLock().lock();
        try {
            VBExchangerLog.i(TAG, "onSuccess " + domainName2NacIps);
            long requestId = request.getRequestId();
            long newestId = request.getBarrier();
            // A response whose request id is below the barrier is dropped so it cannot overwrite
            // newer data.
            if (requestId < newestId) {
                VBExchangerLog.i(TAG,
                        "onSuccess but requestId:" + requestId + " lower than newestId:"
                                + newestId);
                return;
            }

            mIPCache.clear();
            if (null != domainName2NacIps) {
                mIPCache.putAll(domainName2NacIps);
            }
        } finally {
            mManagerMapLock.writeLock().unlock();
        }

        if (mExchangerCacheListener != null) {
            mExchangerCacheListener.updateNacCache(mIPCache);
        }

        // This cross-process write is what valueChangeListener receives in the other processes.
        mKV.putSafetyCrossProcess(mIPCache, true);
    }



    public static final class SingleInstance {

        private static final VBNacExchanger sInstance = new VBNacExchanger();

        private SingleInstance() {}
    }

    /**
     * NAC请求runnable，被调用的时机
     * <p>
     * 1.切前台时，若后台期间有请求被挂起则立即请求，否则过一个ip有效期后请求<br>
     * 2.请求结束后（取消或参数为空除外），过一个ip有效期再次请求<br>
     * 3.切后台时，移除挂起的任务<br>
     */
    public class HttpExchangerRunnable extends HttpStateRunnable {

        private VBNacBarrierRequest mVBNacRequest;

        public HttpExchangerRunnable(VBNacBarrierRequest nacBarrierRequest) {
            mVBNacRequest = nacBarrierRequest;
        }

        /**
         * Any run ending in a code other than -110 or -100 schedules the next run one expiry
         * period later. This keeps the cycle going until the app goes to background.
         */
        @Override
        public void run() {

            //同步请求
            VBHttpResult httpResponse = mVBNacRequest.sendRequestSyncWithRetry(mDomains);
            VBExchangerLog.i(TAG,
                    "VBHttpDnsRequest response:" + httpResponse.getResultCode());
            int errCode = httpResponse.getResultCode();
            if (errCode == 200) {
                onSuccess(httpResponse.getDomainName2IP(), mVBNacRequest);
            } else {
                onFailure(errCode);
            }
            setRunning(false);

            // -110、-100 时不再安排下一次请求
            if (errCode != -110 &&
                    errCode != -100) {
                postDelayRequest(VBTabConfig.getIPExpiredTime());
            }
        }
    }
}
