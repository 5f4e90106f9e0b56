/*
 * Runs a mini-program resource download task through the inherited doRun and then detaches the
 * cache manager from the fetcher, logging the start.
 */
package com.tencent.qqlive.qadsplash.cache.minprogram;

import com.tencent.qqlive.qadcache.base.QADCacheFodderItem;
import com.tencent.qqlive.qadcache.fetcher.QADCacheMiniProgramResourcesFetcher;
import com.tencent.qqlive.qadcache.fetcher.QADCacheResourcesFetcher;
import com.tencent.qqlive.qadutils.QAdLog;

public class QADMiniProgramResourcesFetcher extends QADCacheMiniProgramResourcesFetcher
{
    private static final String TAG = "QADMiniProgramResourceFetcher";

    public QADMiniProgramResourcesFetcher(QADCacheFodderItem fodder, String urlMd5,
                String path, QADCacheResourcesFetcher.OnTaskFinishListener listener) {
        super(fodder, urlMd5, path, listener);
    }

    @Override
    public void run() {
        QAdLog.d(TAG, "cacheMiniProgram, run");
        doRun();
        // The manager reference is cleared once the download work returns.
        setCacheMiniProgramManager(null);
    }
}
