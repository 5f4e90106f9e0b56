/*
 * Pairs a view model loader with the store that keeps its preload id.
 */
package com.tencent.videolite.android.preload.item;

public interface PreloadItem<T> {

    PreloadLoader<T> getLoader();

    PreloadIdStore<T> getKeyStore();
}
