package com.tencent.qqlive.modules.vb.stabilityguard.impl.binder;

import android.os.Parcel;

/**
 * A processor that lets every call run as usual on the calling thread; subclasses add what they
 * need, such as a cache key.
 */
public abstract class AbsBcProcessor implements BcProcessor {
    @Override
    public boolean onCall(String pKey, String methodName, BcCaller bcCaller) {
        return false;
    }

    @Override
    public AsyncExecuteConfig getAsyncExecuteConfig(String pKey, String methodName, Parcel data) {
        return null;
    }

    @Override
    public AbsBcCacheKey getCacheKey(String pKey, String methodName, Parcel data) {
        return null;
    }
}
