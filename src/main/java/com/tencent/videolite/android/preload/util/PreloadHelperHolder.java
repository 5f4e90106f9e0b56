/*
 * Lazily creates one shared PreloadListHelper on the first request, using double-checked locking
 * so that concurrent first calls still share a single instance.
 */
package com.tencent.videolite.android.preload.util;

import com.tencent.videolite.android.preload2.PreloadListHelper;

public class PreloadHelperHolder {
    /**
     * Volatile, so a thread that reads outside the lock sees a fully built helper.
     */
    private static volatile PreloadListHelper preloadHelper;

    public static PreloadListHelper getPreloadHelper() {
        if (preloadHelper == null) {
            synchronized (PreloadHelperHolder.class) {
                if (preloadHelper == null) {
                    // The no-argument constructor leaves preloadPrevious false.
                    preloadHelper = new PreloadListHelper();
                }
            }
        }
        return preloadHelper;
    }
}
