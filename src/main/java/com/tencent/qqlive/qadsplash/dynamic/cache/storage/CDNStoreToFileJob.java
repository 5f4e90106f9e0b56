/*
 * Writes the bytes held in the shared job data to its save path, as the last job of both CDN
 * chains, then reports success or a write-disk failure.
 */
package com.tencent.qqlive.qadsplash.dynamic.cache.storage;

import com.tencent.qqlive.qadsplash.dynamic.cache.CacheFileUtil;
import com.tencent.qqlive.qadsplash.dynamic.cache.QAdTemplateFileLock;
import com.tencent.qqlive.qadutils.job.Job;
import com.tencent.qqlive.qadutils.job.JobController;
import com.tencent.qqlive.qadutils.job.JobError;
import com.tencent.qqlive.qadutils.job.JobListener;

class CDNStoreToFileJob  extends Job<TemplateJobData> {
    private static final String TAG = "StoreToFileJob";

    public CDNStoreToFileJob(TemplateJobData data, JobListener<Job<TemplateJobData>> listener) {
        super(TAG, data, listener);
    }

    @Override
    public void onRun(JobController controller) {
        // 对同一个路径写数据加锁
        synchronized (QAdTemplateFileLock.getLock(getData().savePath)) {
            // This runs under the lock QAdTemplateFileLock returns for this path, the same lock
            // SplashJCEStorage takes before its write. In the feed chain, savePath already ends
            // with the bundle file name that FeedUnzipJob appends.
            boolean result = CacheFileUtil.writeBytes2File(getData().result, getData().savePath);
            if (result) {
                notifyJobSuccess(controller);
            } else {
                JobError error = new JobError(IElementStorage.StorageError.WRITE_DISK_ERROR);
                notifyJobFail(controller, error);
            }
        }
    }
}
