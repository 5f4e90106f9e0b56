/*
 * Lazily builds one instance per VBSingleton object through create, using double-checked locking;
 * arguments passed after the first non-null creation are ignored.
 */
package com.tencent.qqlive.modules.vb.designpatterns;

/**
 * 单例模式，带参数的建立单例的方式
 */
public abstract class VBSingleton<T> {

    private volatile T mInstance;

    public final T get(Object... args) {
        if (mInstance == null) {
            synchronized(this) {
                if (mInstance == null) {
                    mInstance = create(args);
                }
            }
        }
        return mInstance;
    }

    public abstract T create(Object... args);
}
