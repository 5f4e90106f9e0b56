package com.tencent.qqlive.modules.vb.stabilityguard.impl.binder;

/**
 * Identifies a binder request whose reply may be cached; subclasses compare the request's
 * arguments. A cached reply is used while it is younger than expiredTime (milliseconds).
 */
public abstract class AbsBcCacheKey {
    public long expiredTime;
}
