package com.tencent.qqlive.modules.vb.image.export.enums;

/**
 * The deepest level a scheduled request may reach: memory, disk or network.
 */
public enum VBImageScheduleCheckCacheLevel {
    MEMORY,
    DISK,
    NETWORK
}
