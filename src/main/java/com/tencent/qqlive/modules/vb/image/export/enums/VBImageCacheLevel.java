package com.tencent.qqlive.modules.vb.image.export.enums;

/**
 * Which image cache a size query or a clear applies to.
 */
public enum VBImageCacheLevel {
    MEMORY_CACHE,
    DISK_CACHE
}
