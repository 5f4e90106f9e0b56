package com.tencent.submarine.basic.download.callback;

import androidx.annotation.Nullable;

import com.tencent.submarine.basic.download.meta.DownloadRecord;

import java.util.Map;

/**
 * 缓存查询结果回调接口
 */
public interface RecordCallback {

    /**
     * 查询结果
     *
     * @param downloadRecordMap
     */
    void onResult(@Nullable Map<String, DownloadRecord> downloadRecordMap);
}
