/*
 * Saves and restores one page response as a file whose path is worked out once from the page
 * params. load and write are synchronized on the instance, so a read and a write through the same
 * cache object do not overlap. Both public methods move the disk work onto a
 * SubmarineThreadManager worker, and asyncLoad's callback runs on that worker.
 */
package com.tencent.submarine.business.mvvm.model;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.PageResponse;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.mvvm.utils.PBFileCacheUtil;

import java.util.Map;

class PageModelCache {

    private static final String TAG = "PageModelCache";


    @NonNull
    private final String mCachePath;

    public PageModelCache(@NonNull Map<String, String> pageParams) {
        mCachePath = getPageModelCachePath(pageParams);
    }

    @NonNull
    private static String getPageModelCachePath(@NonNull Map<String, String> pageParam) {
        // Passes an empty model key, so the path depends only on the page_type and page_id params.
        return PbModelConst.getPageModelCachePath("", pageParam);
    }

    private synchronized PageResponse load() {
        // A null result means nothing could be read; the log line is written only on a hit.
        PageResponse response = PBFileCacheUtil.readPBFromFile(mCachePath, PageResponse.class);
        if (response != null) {
            QQLiveLog.d(TAG, "loadDataFromDisk");
        }
        return response;
    }

    private synchronized void write(@NonNull PageResponse response) {
        boolean result = PBFileCacheUtil.writePB2File(mCachePath, response);
        QQLiveLog.i(TAG, String.format("writeDataToDisk: cachePath = %s, success = %b", mCachePath, result));
    }

    public void asyncLoad(@NonNull ILoadPageListener listener) {
        // The listener gets null when nothing could be read.
        SubmarineThreadManager.getInstance().execTask(() ->
                listener.onFinish(load()));
    }

    public void asyncWrite(@NonNull PageResponse response) {
        SubmarineThreadManager.getInstance().execTask(() ->
                write(response));
    }

    public interface ILoadPageListener {

        /**
         * 结束流程
         */
        void onFinish(PageResponse response);
    }
}
