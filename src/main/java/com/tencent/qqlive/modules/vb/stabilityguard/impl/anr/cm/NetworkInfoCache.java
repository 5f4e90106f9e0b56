/*
 * Holds process-wide cached copies of the active Network and the active NetworkInfo, each paired
 * with a needUpdateCache flag that starts true. A setter stores a value and clears its flag under
 * a fair write lock. markCacheNeedUpdate sets both flags again. disableCacheWhenNetworkChange
 * turns on a shouldDisableCache flag for a set delay, after which a main-thread task clears it and
 * marks both caches stale.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.cm;

import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

class NetworkInfoCache {

    private static final String TAG = "NetworkInfoCache";

    private static final ActiveNetworkInfoCache networkInfoCache = new ActiveNetworkInfoCache();

    private static final ActiveNetworkCache networkCache = new ActiveNetworkCache();

    /**
     * Read through shouldDisableCache; true from a network change until the delayed task runs.
     */
    private static final AtomicBoolean disableCache = new AtomicBoolean(false);

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main looper: it re-enables the cache and then marks both entries stale, so the
     * next reads are flagged to refresh.
     */
    private static Runnable sRunnable = new Runnable() {
        @Override
        public void run() {
            disableCache.set(false);
            markCacheNeedUpdate();
        }
    };

    public NetworkInfoCache() {
    }

    public static void disableCacheWhenNetworkChange() {
        disableCache.set(true);
        Handler handler = sHandler;
        // Removing the pending task first means each new network change restarts the full delay
        // instead of queuing a second task.
        handler.removeCallbacks(sRunnable);
        handler.postDelayed(sRunnable, ConnectivityManagerAnrFixUtil.sDisableCacheTimeMs);
    }

    public static Network getActiveNetwork() {
        return networkCache.getActiveNetwork();
    }

    public static NetworkInfo getActiveNetworkInfo() {
        return networkInfoCache.getActiveNetworkInfo();
    }

    public static boolean isActiveNetworkInfoNeedUpdate() {
        return networkInfoCache.needUpdateCache;
    }

    public static boolean isActiveNetworkNeedUpdate() {
        return networkCache.needUpdateCache;
    }

    public static void markCacheNeedUpdate() {
        SGLogger.i(TAG, "NetworkInfoCache markCacheNeedUpdate");
        networkInfoCache.needUpdateCache = true;
        networkCache.needUpdateCache = true;
    }

    public static boolean shouldDisableCache() {
        return disableCache.get();
    }

    /**
     * A null network is dropped, so the cached value and its stale flag stay as they were.
     */
    public static void updateActiveNetwork(Network network) {
        if (network == null) {
            return;
        }
        networkCache.setActiveNetwork(network);
    }

    public static void updateActiveNetworkInfo(NetworkInfo networkInfo) {
        // Only connected info is cached; null or disconnected info leaves the old value and the
        // stale flag unchanged.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return;
        }
        networkInfoCache.setActiveNetworkInfo(networkInfo);
    }

    public static class ActiveNetworkInfoCache {

        private volatile NetworkInfo activeNetworkInfo;

        /**
         * Public and volatile so other code can read it without taking the lock; the setter clears
         * it and markCacheNeedUpdate sets it.
         */
        public volatile boolean needUpdateCache = true;

        /**
         * The true argument makes the lock fair, so waiting threads acquire it roughly in arrival
         * order and a writer is not held off by a stream of readers.
         */
        private ReentrantReadWriteLock activeNetworkInfoLock = new ReentrantReadWriteLock(true);

        public NetworkInfo getActiveNetworkInfo() {
            lockRead();
            try {
                return activeNetworkInfo;
            } finally {
                unlockRead();
            }
        }

        public void setActiveNetworkInfo(NetworkInfo activeNetworkInfo) {
            lockWrite();
            try {
                this.activeNetworkInfo = activeNetworkInfo;
                // The value is stored and the flag cleared under the same write lock, so a reader
                // under the read lock never sees the new value with the old flag from this setter.
                needUpdateCache = false;
            } finally {
                unlockWrite();
            }
        }

        private void lockRead() {
            activeNetworkInfoLock.readLock().lock();
        }

        private void unlockRead() {
            activeNetworkInfoLock.readLock().unlock();
        }

        private void lockWrite() {
            activeNetworkInfoLock.writeLock().lock();
        }

        private void unlockWrite() {
            activeNetworkInfoLock.writeLock().unlock();
        }
    }

    public static class ActiveNetworkCache {

        private volatile Network activeNetwork;

        public volatile boolean needUpdateCache = true;

        /**
         * Same fair read-write lock scheme as the info cache, guarding the Network reference.
         */
        private ReentrantReadWriteLock activeNetworkLock = new ReentrantReadWriteLock(true);

        public Network getActiveNetwork() {
            lockRead();
            try {
                return activeNetwork;
            } finally {
                unlockRead();
            }
        }

        public void setActiveNetwork(Network activeNetwork) {
            lockWrite();
            try {
                // The flag is cleared together with the store, matching the info cache.
                this.activeNetwork = activeNetwork;
                needUpdateCache = false;
            } finally {
                unlockWrite();
            }
        }

        private void lockRead() {
            activeNetworkLock.readLock().lock();
        }

        private void unlockRead() {
            activeNetworkLock.readLock().unlock();
        }

        private void lockWrite() {
            activeNetworkLock.writeLock().lock();
        }

        private void unlockWrite() {
            activeNetworkLock.writeLock().unlock();
        }
    }
}
