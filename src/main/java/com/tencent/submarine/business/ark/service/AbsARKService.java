/*
 * Base class for ARK services. It keeps a volatile init flag, makes subclasses declare autoInit,
 * and lets them name one dependency that checkStateAndInit inits first.
 */
package com.tencent.submarine.business.ark.service;

import androidx.annotation.Nullable;

/**
 * 自定义服务的抽象类
 */

public abstract class AbsARKService {

    private volatile boolean hasInit = false;

    public boolean hasInit() {
        return hasInit;
    }

    public void init() {
        if (hasInit) return;
        hasInit = true;
    }

    public abstract boolean autoInit();

    /**
     * 返回该服务所依赖的服务，没有则为null
     */
    public @Nullable Class<? extends AbsARKService> dependOn() {
        return null;
    }
}
