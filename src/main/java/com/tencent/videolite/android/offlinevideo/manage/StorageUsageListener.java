/*
 * Callback that receives used and total storage sizes.
 */
package com.tencent.videolite.android.offlinevideo.manage;

/**
 * 与存储有关的接口，目前仅有一个，更新使用情况
 */
public interface StorageUsageListener {
    void onUsageChanged(long usedSize, long totalSize);
}
