package com.tencent.qqlive.imagelib.imagecache;

/**
 * An animated-image listener that may keep the animated image in its own cache.
 */
public interface ImageCacheHandleAnimImageListener extends ImageCacheAnimImageListener {

    /** True when the listener caches the animated image itself, so the manager does not. */
    boolean cacheAnimImageBySelf();
}
