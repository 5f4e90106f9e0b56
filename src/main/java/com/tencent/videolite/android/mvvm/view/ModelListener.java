/*
 * Generic callback that receives a new state value of type T.
 */
package com.tencent.videolite.android.mvvm.view;

public interface ModelListener<T> {
    void onModelChanged(T state);
}
