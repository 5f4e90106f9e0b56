/*
 * Contract for storing one template element at a path, with a Listener that receives download
 * start and end, unzip start and end, and store end. End callbacks carry a success flag, and
 * download and unzip ends also carry an error code. Unzip and store failures use the StorageError
 * strings, while download failures carry the download task's number as text.
 */
package com.tencent.qqlive.qadsplash.dynamic.cache.storage;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.tencent.qqlive.ona.protocol.jce.AdTemplateElement;
import com.tencent.qqlive.ona.protocol.jce.AdTemplateUpdateInfo;

public interface IElementStorage {

    interface Listener {
        void onCDNDownLoadStart();

        void onCDNDownLoadEnd(boolean isSuccess, Object errorCode);

        void onUnzipStart();

        void onUnzipEnd(boolean isSuccess, Object errorCode);

        void onStoreEnd(boolean isSuccess);
    }

    void storeElementSync(@NonNull String path, @NonNull AdTemplateUpdateInfo info, @NonNull AdTemplateElement element,
                          @NonNull Listener listener);

    /**
     * StringDef lets lint check that a String annotated with StorageError holds one of these three
     * constants.
     */
    @StringDef(value = {
            IElementStorage.StorageError.BUNDLE_SIZE_ERROR,
            StorageError.WRITE_DISK_ERROR,
            StorageError.SERIALIZE_ERROR})
    @interface StorageError {
        /**
         * 解压缩模板数据包错误(解析出的模板内容或 bindata 为空)
         */
        String BUNDLE_SIZE_ERROR = "bundleSizeError";
        /**
         * 写本地磁盘失败
         */
        String WRITE_DISK_ERROR = "writeDiskError";
        /**
         * 序列化失败
         */
        String SERIALIZE_ERROR = "serialize";
    }
}
