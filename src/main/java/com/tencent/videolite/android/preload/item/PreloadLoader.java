/*
 * Builds the view model that PreloadManager holds until a later load.
 */
package com.tencent.videolite.android.preload.item;

import android.arch.lifecycle.ViewModel;

public interface PreloadLoader<T> {
    ViewModel createLiveData(T data);
}
