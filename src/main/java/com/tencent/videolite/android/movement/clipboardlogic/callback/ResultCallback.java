package com.tencent.videolite.android.movement.clipboardlogic.callback;

/**
 * Receives the outcome of one clipboard movement run.
 */
public interface ResultCallback<T> {

    void accept(T result);
}
