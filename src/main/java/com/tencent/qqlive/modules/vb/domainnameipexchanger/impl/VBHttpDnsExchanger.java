/*
 * Keeps an in-memory map from host name to resolved addresses, filled by HTTP DNS requests and
 * read through the two exchange methods. Reads hold the read lock, and every replacement of the
 * map (onSuccess, onNetStateChange, the cross-process value listener) holds the write lock; after
 * a replacement, registered cache listeners receive the map. Periodic refreshes go through one
 * shared runnable posted on the HTTP DNS scheduler, and only in the main process; after each run
 * it reschedules itself using the expiry time. Other processes rebuild their map from the JSON
 * that the main process stores after accepting a result. While the app is in the background,
 * refresh requests are only recorded in a flag and are posted when it returns to the foreground.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressList;
import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * @desc http dns获取到的cache
 */
class VBHttpDnsExchanger implements CommonLifeCycle.AppForegroundListener {
    private static final String TAG = "VBIPExchanger_VBHttpDnsExchanger";

    /** key: hostname, value: ip*/
    private final Map<String, IPAddressList> mIPCache;
    /** true: 后台发起过网络请求 false: 未发起*/
    private final AtomicBoolean mBackgroundRequested;
    /**
     * List shared with the init task: exchange(hostName) returns null for any host not in it, and
     * addDomain appends to it under the write lock.
     */
    private final List<String> mDomains;
    /**
     * Request held by the shared runnable; its request id against its barrier id decides in
     * onSuccess whether a result is dropped.
     */
    private final VBHttpDnsBarrierRequest mVBHttpDnsRequest;
    private final VBHttpDnsRequestParam mVBHttpDnsRequestParam;
    private final HttpStateRunnable mHttpStateRunnable;
    private final KVHttpDnsIPAddressInfoMap mKV;
    private final ReadWriteLock mManagerMapLock = new ReentrantReadWriteLock();
    private static final String HTTPDNS_EXCHANGER = "httpdns_exchanger_ip";
    /**
     * Weak references let listeners be collected; cleared references are skipped when notifying.
     */
    private final List<WeakReference<CacheListener>> mListener;
    private final OnValueChangeListener valueChangeListener = new OnValueChangeListener(HTTPDNS_EXCHANGER) {
        @Override
        public void onValueUpdateSuccess() {
            VBExchangerLog.i(TAG, "onValueUpdateSuccess updateValue:" + updateValue);
            // Parsing happens before taking the write lock, so the JSON work does not block
            // readers.
            Map<String, IPAddressList> ipAddressMap = mKV.fromJson((String) updateValue);
            mManagerMapLock.writeLock().lock();
            try {
                VBExchangerLog.i(TAG, "onValueUpdateSuccess ipAddressMap:" + ipAddressMap);
                // The map is cleared first, so a null parse result leaves the cache empty rather
                // than stale.
                mIPCache.clear();
                if (ipAddressMap != null) {
                    mIPCache.putAll(ipAddressMap);
                }
            }finally {
                mManagerMapLock.writeLock().unlock();
            }

            // Listeners are called after the lock is released and receive the live map, not a
            // copy.
            for (int i = 0; i < mListener.size(); i++) {
                final WeakReference<CacheListener> listener = mListener.get(i);
                CacheListener cacheListener = listener.get();
                if (cacheListener != null) {
                    VBExchangerLog.i(TAG, "onValueUpdateSuccess updateHttpDnsCache");
                    cacheListener.updateHttpDnsCache(mIPCache);
                }
            }
        }
    };

    /**
     * Holder class: the instance is created when getInstance first reads sInstance.
     */
    public static final class SingleInstance {
        private static final VBHttpDnsExchanger sInstance = new VBHttpDnsExchanger();

        private SingleInstance() {}
    }

    /**
     * Returns the cached entry or null; any refresh posted here runs later, so the caller still
     * gets the current (possibly expired or missing) value.
     */
    public IPAddressList exchange(String hostName) {
        mManagerMapLock.readLock().lock();
        try {
            VBExchangerLog.i(TAG, "exchange:" + hostName);
            if (!mDomains.contains(hostName)) {
                VBExchangerLog.w(TAG, "exchange domain not register when init");
                return null;
            }
            // An empty cache triggers a request even though the lookup below then returns null.
            if (mIPCache.isEmpty()) {
                VBExchangerLog.i(TAG, "exchange cache empty");
                postBarrierRequest();
            }
            IPAddressList addressList = mIPCache.get(hostName);
            // Example: with expiry time 60000 and an entry stamped at 10000, at 70000 the
            // difference reaches 60000, so a refresh is posted and the old list is still returned.
            if (addressList != null && SystemClock.elapsedRealtime() - addressList.getTimeStamp() >= VBTabConfig.getIPExpiredTime()) {
                VBExchangerLog.i(TAG, "exchange expired");
                postBarrierRequest();
            }
            return addressList;
        } finally {
            mManagerMapLock.readLock().unlock();
        }
    }

    /**
     * Returns the live map itself, empty or not, and posts a refresh when it is empty or expired.
     */
    public Map<String, IPAddressList> exchange() {
        mManagerMapLock.readLock().lock();
        try {
            VBExchangerLog.i(TAG, "exchange all");
            if (!mIPCache.isEmpty()) {
                // Only the first entry is checked, since the parser gives every entry of one
                // response the same time stamp.
                for (Map.Entry<String, IPAddressList> entry : mIPCache.entrySet()) {
                    //只需要缓存中的第一个值来判断是否过期即可
                    IPAddressList addressList = entry.getValue();
                    if (addressList == null) {
                        continue;
                    }
                    if (SystemClock.elapsedRealtime() - addressList.getTimeStamp() >= VBTabConfig.getIPExpiredTime()) {
                        VBExchangerLog.i(TAG, "exchange all expired");
                        postBarrierRequest();
                    }

                    //跳出循环
                    break;
                }
                return mIPCache;
            }
            VBExchangerLog.i(TAG, "exchange all, cache empty");
            //缓存为空的时候，就发送请求
            postBarrierRequest();
            return mIPCache;
        } finally {
            mManagerMapLock.readLock().unlock();
        }
    }

    /**
     * Failure only logs; the current cache and the runnable's rescheduling are untouched.
     */
    public void onFailure(int errorCode) {
        VBExchangerLog.i(TAG, "onFailure errCode:" + errorCode);
    }

    public void onSuccess(Map<String, IPAddressList> hostToIPMapping, VBHttpDnsBarrierRequest request) {
        mManagerMapLock.writeLock().lock();
        try {
            VBExchangerLog.i(TAG, "onSuccess " + hostToIPMapping);
            // Results from a request older than the barrier are dropped, so a late response cannot
            // overwrite newer data.
            if (request.getRequestId() < request.getBarrierId()) {
                // 请求id小于屏障id时，丢弃本次结果
                VBExchangerLog.i(TAG, "onSuccess but requestId lower than barrier id, just return");
                return;
            }

            // The map is replaced as a whole, so hosts absent from the response disappear from the
            // cache.
            mIPCache.clear();
            if (hostToIPMapping != null) {
                mIPCache.putAll(hostToIPMapping);
            }
        }finally {
            mManagerMapLock.writeLock().unlock();
        }

        for (int i = 0; i < mListener.size(); i++) {
            final WeakReference<CacheListener> listener = mListener.get(i);
            CacheListener cacheListener = listener.get();
            if (cacheListener != null) {
                cacheListener.updateHttpDnsCache(mIPCache);
            }
        }

        // Persisting lets non-main processes pick up the new map through valueChangeListener.
        mKV.putSafetyCrossProcess(mIPCache, true);
    }

    /**
     * Clears the cache in every process so addresses from the old network are not served; only the
     * main process in the foreground sends a new request.
     */
    public void onNetStateChange() {
        VBExchangerLog.i(TAG, "onNetStateChange");
        mManagerMapLock.writeLock().lock();
        try {
            mIPCache.clear();
            // Returning inside try still releases the write lock through finally.
            if (!VBDomainNameIPExchangerInnerInitTask.isMainProc()) {
                VBExchangerLog.i(TAG, "onNetStateChange not in main process");
                return;
            }

            //在后台的时候不请求，记录下来，回到前台时再请求
            if (!CommonLifeCycle.getInstance().isAppForeground()) {
                // The request is deferred: onAppForeground sees the flag and posts one.
                mBackgroundRequested.set(true);
                VBExchangerLog.i(TAG, "onNetStateChange in background request, just return");
                return;
            }

            // 发送请求
            final VBHttpDnsBarrierRequest vbHttpDnsRequest = new VBHttpDnsBarrierRequest(mVBHttpDnsRequestParam);
            ThreadManager.getInstance().execIo(() -> {
                VBHttpResult vbHttpResult = vbHttpDnsRequest.sendRequestSyncWithRetry(mDomains);
                if (vbHttpResult.getResultCode() == HttpURLConnection.HTTP_OK) {
                    onSuccess(vbHttpResult.getDomainName2IP(), vbHttpDnsRequest);
                } else {
                    onFailure(vbHttpResult.getResultCode());
                }
            });
        } finally {
            mManagerMapLock.writeLock().unlock();
        }
    }

    /**
     * Ignores null and any listener already registered (compared by identity); stores only a weak
     * reference.
     */
    public void registerListener(CacheListener listener) {
        if (listener == null) {
            return;
        }

        for (int i = 0; i < mListener.size(); i++) {
            final WeakReference<CacheListener> weakReference = mListener.get(i);
            CacheListener cacheListener = weakReference.get();
            if (cacheListener == listener) {
                return;
            }
        }

        mListener.add(new WeakReference<>(listener));
    }

    /**
     * Foreground only: in the background the request is recorded and deferred until
     * onAppForeground.
     */
    public void refreshExchanger() {
        VBExchangerLog.i(TAG, "refreshExchanger");

        //在后台的时候不请求，记录下来，回到前台时再请求
        if (!CommonLifeCycle.getInstance().isAppForeground()) {
            mBackgroundRequested.set(true);
            VBExchangerLog.i(TAG, "refreshExchanger in background request, just return");
            return;
        }

        // 发送请求
        postBarrierRequest();
    }

    @Override
    public void onAppBackground() {
        VBExchangerLog.i(TAG, "onAppBackground");
        // Removes the pending runnable so no periodic refresh is scheduled while in the
        // background.
        VBOkHttpClient.getInstance().getHttpDnsScheduler().remove(mHttpStateRunnable);
    }

    @Override
    public void onAppForeground() {
        VBExchangerLog.i(TAG, "onAppForeground");
        // compareAndSet clears the flag, so one immediate request covers all refreshes deferred in
        // the background; otherwise the next refresh waits one expiry period.
        if (mBackgroundRequested.compareAndSet(true, false)) {
            postBarrierRequest();
        } else {
            postDelayRequest(VBTabConfig.getIPExpiredTime());
        }
    }

    public static VBHttpDnsExchanger getInstance() {
        return SingleInstance.sInstance;
    }

    /**
     * Empty names and duplicates are ignored; the list is shared with the init task.
     */
    public void addDomain(String domain) {
        VBExchangerLog.e(TAG, "addDomain domain:" + domain);
        mManagerMapLock.writeLock().lock();
        try {
            if (TextUtils.isEmpty(domain)) {
                VBExchangerLog.e(TAG, "addDomain domain empty");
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
     * Schedules the shared runnable after the given delay; other processes never request and rely
     * on the stored JSON.
     */
    private void postDelayRequest(int expiredTime) {
        // 只在主进程发起请求
        if (VBDomainNameIPExchangerInnerInitTask.isMainProc()) {
            VBOkHttpClient.getInstance().getHttpDnsScheduler().postDelay(mHttpStateRunnable, expiredTime);
        }
    }

    /**
     * Posts the shared runnable without delay, main process only.
     */
    private void postBarrierRequest() {
        // 只在主进程发起请求
        if (VBDomainNameIPExchangerInnerInitTask.isMainProc()) {
            VBOkHttpClient.getInstance().getHttpDnsScheduler().post(mHttpStateRunnable);
        }
    }

    /**
     * The shared runnable wraps mVBHttpDnsRequest, so scheduled refreshes and the barrier check in
     * onSuccess use the same request.
     */
    private VBHttpDnsExchanger() {
        mIPCache = new ConcurrentHashMap<>();
        mKV = new KVHttpDnsIPAddressInfoMap(HTTPDNS_EXCHANGER);
        mListener = new CopyOnWriteArrayList<>();
        mBackgroundRequested = new AtomicBoolean(false);
        mDomains = VBDomainNameIPExchangerInnerInitTask.sHttpDnsDomains;
        mVBHttpDnsRequestParam = new VBHttpDnsRequestParam();
        mVBHttpDnsRequest = new VBHttpDnsBarrierRequest(mVBHttpDnsRequestParam);
        mHttpStateRunnable = new HttpExchangerRunnable(mVBHttpDnsRequest);

        // Only non-main processes listen for the stored map, as they never request themselves.
        if (!VBDomainNameIPExchangerInnerInitTask.isMainProc()) {
            //子进程的情况下，需要监听这个变化
            VBMMKVImpl.getVBMMKV().register(valueChangeListener);
        }

        CommonLifeCycle.getInstance().registerListener(this);
    }

    /**
     * Receives the live cache map after each replacement.
     */
    public interface CacheListener {
        void updateHttpDnsCache(Map<String, IPAddressList> hostIP);
    }

    public class HttpExchangerRunnable extends HttpStateRunnable {
        private VBHttpDnsBarrierRequest mVBHttpDnsRequest;

        public HttpExchangerRunnable(VBHttpDnsBarrierRequest httpDnsRequest) {
            mVBHttpDnsRequest = httpDnsRequest;
        }

        @Override
        public void run() {
            // Blocking call, run on the scheduler's thread.
            VBHttpResult vbHttpResult = mVBHttpDnsRequest.sendRequestSyncWithRetry(mDomains);
            int httpCode = vbHttpResult.getResultCode();
            VBExchangerLog.i(TAG, "VBHttpDnsRequest response:" + httpCode);
            //HTTP返回200表示请求成功
            if (httpCode == HttpURLConnection.HTTP_OK) {
                onSuccess(vbHttpResult.getDomainName2IP(), mVBHttpDnsRequest);
            } else {
                onFailure(httpCode);
            }

            //到达这里之后，就需要重置为false
            setRunning(false);

            // -100 is also the code VBHttpDnsRequest.sendRequestSync returns for a missing
            // parameter or URL.
            if (httpCode == -110 || httpCode == -100) {
                //遇到这两种错误码时不再定时刷新
                return;
            }
            //按过期时间定时刷新
            postDelayRequest(VBTabConfig.getIPExpiredTime());
        }
    }
}
