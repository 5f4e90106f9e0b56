package com.tencent.qqlive.qadsplash.dynamic.cache.storage;

import com.tencent.qqlive.qadsplash.dynamic.cache.CacheFileUtil;
import com.tencent.qqlive.qadutils.job.Job;
import com.tencent.qqlive.qadutils.job.JobController;
import com.tencent.qqlive.qadutils.job.JobError;
import com.tencent.qqlive.qadutils.job.JobListener;

import java.io.File;

class FeedUnzipJob extends Job<TemplateJobData> {
    private static final String TAG = "UnzipFileJob";

    public FeedUnzipJob(TemplateJobData data, JobListener<Job<TemplateJobData>> listener) {
        super(TAG, data, listener);
    }

    @Override
    public void onRun(JobController controller) {
        // Only index.android.js is taken from the archive. Other entries are ignored.
        byte[] result = CacheFileUtil.getBytesFromZipBytes(getData().result, StorageZipFileName.INDEX_JS_BUNDLE);
        if (result != null && result.length > 0) {
            getData().result = result;
            // savePath changes from a directory to the file inside it. For example, "/cache/t1"
            // becomes "/cache/t1/index.android.js", which the store job then writes.
            getData().savePath = getData().savePath + File.separator + StorageZipFileName.INDEX_JS_BUNDLE;
            notifyJobSuccess(controller);
        } else {
            JobError error = new JobError(IElementStorage.StorageError.BUNDLE_SIZE_ERROR);
            notifyJobFail(controller, error);
        }
    }
}
