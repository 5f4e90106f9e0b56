package com.tencent.qqlive.modules.vb.stabilityguard.impl.binder;

import android.os.Parcel;

/**
 * Handles the hooked calls of one binder interface: may answer a call itself, run it
 * asynchronously, or name a key under which its reply is cached.
 */
public interface BcProcessor {
    /** Returns true when the call was handled here and the original must not run. */
    boolean onCall(String pKey, String methodName, BcCaller bcCaller);

    /** Null, or a config that does not ask for it, runs the call on the calling thread. */
    AsyncExecuteConfig getAsyncExecuteConfig(String pKey, String methodName, Parcel data);

    /** Null means the reply is not cached. */
    AbsBcCacheKey getCacheKey(String pKey, String methodName, Parcel data);
}
