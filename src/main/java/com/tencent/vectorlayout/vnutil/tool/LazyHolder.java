package com.tencent.vectorlayout.vnutil.tool;

/**
 * Creates its object on the first get(); pick() returns it only if it already exists.
 */
public abstract class LazyHolder<T> {
    private volatile T mInstance;

    public abstract T create();

    public T get() {
        if (mInstance == null) {
            synchronized (this) {
                if (mInstance == null) {
                    mInstance = create();
                }
            }
        }
        return mInstance;
    }

    public T pick() {
        return mInstance;
    }
}
