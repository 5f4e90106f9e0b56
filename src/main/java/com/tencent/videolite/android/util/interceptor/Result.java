/*
 * Mutable holder for one value passed between interceptors, null until set.
 */
package com.tencent.videolite.android.util.interceptor;

public class Result<T> {
    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
