/*
 * Generic single-method callback that hands back one value of type T, used by getObjAsync.
 */
package com.tencent.qqlive.modules.vb.kv.callback;

public interface ResultCallback<T> {
    void onResult(T value);
}
