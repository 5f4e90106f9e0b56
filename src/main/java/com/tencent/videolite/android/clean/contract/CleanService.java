/*
 * Contract for scanning for junk by type and cleaning a scan result, reported through listener
 * callbacks; getResult returns a recent cached scan instead of scanning again.
 */
package com.tencent.videolite.android.clean.contract;

/**
 * 清理管理服务
 */
public interface CleanService {

    /**
     * 扫描回调
     */
    interface ScanListener {

        void onScanCanceled();

        /**
         * The implementation passes running totals, with suggestSize counting only suggested
         * items.
         */
        void onScanProgress(long suggestSize, long totalSize);

        void onScanFinished(CleanResult result);

        void onScanError();
    }

    /**
     * 清理回调
     */
    interface CleanListener {

        void onCleanCanceled();

        void onCleanError(int errorCode, String errorMsg);

        void onCleanFinished(CleanResult result, long cleanedSize);
    }

    /**
     * 获取上次扫描的结果
     */
    CleanResult getResult(int type);

    /**
     * 扫描磁盘
     */
    void scan(int type, ScanListener listener);

    /**
     * 清理
     */
    void clean(CleanResult result, CleanListener listener);

    /**
     * 释放资源
     */
    void release();
}
