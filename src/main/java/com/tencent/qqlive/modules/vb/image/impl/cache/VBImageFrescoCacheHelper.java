/*
 * Routes cache requests to Fresco's process-wide image pipeline. Clearing and measuring pick the
 * disk or memory cache by VBImageCacheLevel; any other level is ignored or reported as 0. Negative
 * sizes are also reported as 0. Eviction by URL touches only the disk cache, and trimCache only
 * the bitmap memory cache.
 */
package com.tencent.qqlive.modules.vb.image.impl.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.qqlive.modules.vb.image.export.enums.VBImageCacheLevel;

/**
 * Fresco的帮助类
 *
 */
public class VBImageFrescoCacheHelper {

    public void clearCache(VBImageCacheLevel cacheLevel) {
        if (cacheLevel == VBImageCacheLevel.DISK_CACHE) {
            Fresco.getImagePipeline().clearDiskCaches();
        } else if (cacheLevel == VBImageCacheLevel.MEMORY_CACHE) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }

    }

    /**
     * A null or empty URL is skipped before Uri.parse is reached.
     */
    public void clearDiskCache(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Fresco.getImagePipeline().evictFromDiskCache(Uri.parse(url));
    }

    public long getCacheSize(VBImageCacheLevel cacheLevel) {
        if (cacheLevel == VBImageCacheLevel.DISK_CACHE) {
            long r = Fresco.getImagePipeline().getUsedDiskCacheSize();
            return r > 0 ? r : 0;
        } else if (cacheLevel == VBImageCacheLevel.MEMORY_CACHE) {
            long r = Fresco.getImagePipelineFactory().getBitmapCountingMemoryCache().getSizeInBytes();
            return r > 0 ? r : 0;
        } else {
            return 0;
        }
    }

    public void trimCache() {
        Fresco.getImagePipelineFactory().getBitmapCountingMemoryCache().trim(MemoryTrimType.OnCloseToDalvikHeapLimit);
    }
}
