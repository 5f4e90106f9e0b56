/*
 * Creates one instance lazily with double-checked locking on this holder, and the volatile field
 * makes the finished instance visible to other threads. Only the first non-null result of create
 * is kept, and args passed on later calls are ignored.
 */
package com.tencent.submarine.basic.injector.struct;

public abstract class Singleton<T> {
    private volatile T mInstance;

    public final T get(Object... args) {
        if (mInstance == null) {
            synchronized (this) {
                if (mInstance == null) {
                    T instance = create(args);
                    mInstance = instance;
                }
            }
        }
        return mInstance;
    }

    public abstract T create(Object... args);

}
