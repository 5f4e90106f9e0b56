package com.tencent.videolite.android.preload.item;

import android.arch.lifecycle.r;

public interface PreloadLoader<T> {
    /**
     * Called by preload() before the key is stored on the data.
     */
    r createLiveData(T data);
}
