/*
 * Supplies the data whose stored preload id PreloadManager.load reads back.
 */
package com.tencent.videolite.android.preload.item;

public interface PreloadSource<T> {

    T get();
}
