package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.cm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On a Wi-Fi or connectivity change the cached network info is marked stale and the cache is
 * kept off for a while, so callers ask the system again.
 */
class WifiStateChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfoCache.markCacheNeedUpdate();
        NetworkInfoCache.disableCacheWhenNetworkChange();
    }
}
