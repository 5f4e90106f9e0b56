/*
 * Fluent configuration front for the pool: each setter stores its value or forwards it to
 * ReusePool or ReusePoolLog and returns the same singleton, so calls can be chained. The factory
 * listener lives in a static field that ReusePool reads each time it needs a new object.
 */
package com.tencent.qqlive.player.reusepool;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 *配置类，用来设置复用创建新的复用对象的监听器和日志监听器
 */
public class ReusePoolConfig {
    /**
     * Static, so one listener serves the whole process and a later call replaces it; while it is
     * null the pool cannot create objects.
     */
    private static ICreateReuseObjectListener sCreateNewReuseObjectListener;

    public static ReusePoolConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public ICreateReuseObjectListener getCreateNewReuseObjectListener() {
        return sCreateNewReuseObjectListener;
    }

    /**
     * Initializes the pool's context and debug flag and sets the log debug flag in a single call.
     */
    public ReusePoolConfig init(Context context, boolean isDebug) {
        ReusePool.getInstance().init(context, isDebug);
        ReusePoolLog.setDebug(isDebug);
        return ReusePoolConfig.this;
    }

    /**
     * 设置创建复用对象的监听器
     */
    public ReusePoolConfig setCreateReuseObjectListener(ICreateReuseObjectListener listener) {
        sCreateNewReuseObjectListener = listener;
        return this;
    }

    /**
     * 设置Log打印类
     */
    public ReusePoolConfig setLogPrinter(ReusePoolLog.LogPrinter logPrinter) {
        ReusePoolLog.setLogPrinter(logPrinter);
        return this;
    }

    public ReusePoolConfig setMaxNumber(int number) {
        ReusePool.getInstance().setMaxNumber(number);
        return ReusePoolConfig.this;
    }

    public static final class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final ReusePoolConfig INSTANCE = new ReusePoolConfig();

        private InstanceHolder() {
        }
    }
}
