package com.tencent.qqlive.modules.vb.stabilityguard.impl.binder;

import android.os.Parcel;

/**
 * A cached binder reply and when it was stored (uptime milliseconds).
 */
public class BcCacheItem {
    public long cacheTime;
    public Parcel value;
}
