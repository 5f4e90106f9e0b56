/*
 * Declares cloud operations on watch records: fetch, clear all, delete and upload. Each operation
 * takes the last data version and reports its outcome through a callback set beforehand. The
 * callback's notify methods post to a Handler on the looper given at construction, so the abstract
 * on-methods run on that looper's thread, whichever thread calls notify.
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.watchhistory.export.VBWatchRecord;

import java.util.List;

/**
 * 云端数据的操作
 */

interface IWatchRecordCloudOperator {

    /** 设置结果回调 */
    void setCallback(WatchRecordCloudOperatorCallback callback);

    /** 拉取云端数据 */
    void fetchAsync(long lastVer);

    /** 删除云端数据 */
    void clearAllRecordsAsync(long lastVer);

    /** 删除云端指定记录项 */
    void deleteRecordsAsync(long lastVer, List<VBWatchRecord> records);

    /** 上传云端数据 */
    void updateRecordsAsync(long lastVer, @NonNull List<VBWatchRecord> records);


    abstract class WatchRecordCloudOperatorCallback {

        private final Handler executor;

        public WatchRecordCloudOperatorCallback(Looper looper) {
            executor = new Handler(looper);
        }

        /**
         * The int isSuccess and the box are passed through unchanged to onCloudFetched along with
         * the next visit interval.
         */
        public void notifyFetched(int isSuccess, int nextVisitInterval, CloudMergeBox box) {
            executor.post(()->onCloudFetched(isSuccess, nextVisitInterval, box));
        }

        public void notifyDeleted(int isSuccess, CloudMergeBox box, boolean isDeleteAll) {
            executor.post(()->onCloudDeleted(isSuccess, box, isDeleteAll));
        }

        public void notifyUploaded(int isSuccess, CloudMergeBox box) {
            executor.post(()->onCloudUploaded(isSuccess, box));
        }

        public abstract void onCloudFetched(int isSuccess, int nextVisitInterval, CloudMergeBox box);

        public abstract void onCloudDeleted(int isSuccess, CloudMergeBox box, boolean isDeleteAll);

        public abstract void onCloudUploaded(int isSuccess, CloudMergeBox box);
    }
}
