/*
 * Scan or clean outcome: its sizes, a state flag and the underlying entity.
 */
package com.tencent.videolite.android.clean.contract;

/**
 * 清理结果
 */
public interface CleanResult {

    int getState();// 清理结果状态：1,扫描结果  2,清理结果

    void setState(int state);

    long getSuccessSize();

    long getTotalSize();

    long getCleanedSize();

    Object getEntity();

    long getUnselectedSize();
}
