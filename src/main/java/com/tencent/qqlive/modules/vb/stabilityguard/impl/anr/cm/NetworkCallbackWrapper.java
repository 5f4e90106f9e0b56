/*
 * Each override first flags NetworkInfoCache as needing an update, then forwards the same
 * arguments to the wrapped callback. The cache is therefore already marked stale while the app's
 * own callback runs, and no event is dropped or altered.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.cm;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.RequiresApi;

/**
 * Stands in the system's callback map for a registered network callback: every network event
 * marks the cached network info stale, then goes on to the wrapped callback.
 */
@RequiresApi(api = 21)
class NetworkCallbackWrapper extends ConnectivityManager.NetworkCallback {
    /**
     * The app's own callback; every event is forwarded to it unchanged, so it must not be null.
     */
    private final ConnectivityManager.NetworkCallback mCallback;

    NetworkCallbackWrapper(ConnectivityManager.NetworkCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onAvailable(Network network) {
        NetworkInfoCache.markCacheNeedUpdate();
        mCallback.onAvailable(network);
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        NetworkInfoCache.markCacheNeedUpdate();
        mCallback.onLosing(network, maxMsToLive);
    }

    @Override
    public void onLost(Network network) {
        NetworkInfoCache.markCacheNeedUpdate();
        mCallback.onLost(network);
    }

    @Override
    public void onUnavailable() {
        NetworkInfoCache.markCacheNeedUpdate();
        mCallback.onUnavailable();
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        NetworkInfoCache.markCacheNeedUpdate();
        mCallback.onCapabilitiesChanged(network, networkCapabilities);
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        NetworkInfoCache.markCacheNeedUpdate();
        mCallback.onLinkPropertiesChanged(network, linkProperties);
    }

    /**
     * Only called by the system from API 29 on; forwarding keeps the wrapped callback's own
     * override working there.
     */
    @RequiresApi(api = 29)
    @Override
    public void onBlockedStatusChanged(Network network, boolean blocked) {
        NetworkInfoCache.markCacheNeedUpdate();
        mCallback.onBlockedStatusChanged(network, blocked);
    }
}
