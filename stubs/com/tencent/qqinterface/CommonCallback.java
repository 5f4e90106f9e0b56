package com.tencent.qqinterface;

/**
 * Plain stand-in for the outside live-room plug-in SDK: one result handed back to the plug-in.
 */
public interface CommonCallback<T> {
    void onResult(T result);
}
