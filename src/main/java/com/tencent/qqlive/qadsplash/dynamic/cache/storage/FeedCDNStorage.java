/*
 * Stores a feed template element fetched from a CDN by running three jobs over one
 * TemplateJobData: download the zip, extract the JS bundle, and write it to disk. This object is
 * the listener of every job and turns their begin and done events into the outer Listener's stage
 * callbacks. The outer listener lives in a field that each storeElementSync call overwrites, so
 * events reach the listener passed most recently.
 */
package com.tencent.qqlive.qadsplash.dynamic.cache.storage;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdTemplateElement;
import com.tencent.qqlive.ona.protocol.jce.AdTemplateUpdateInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.job.Job;
import com.tencent.qqlive.qadutils.job.JobControllerImpl;
import com.tencent.qqlive.qadutils.job.JobListener;

public class FeedCDNStorage implements IElementStorage, JobListener<Job<TemplateJobData>> {
    private static final String TAG = "FeedCDNStorage";
    private Listener mOuterListener;



    @Override
    public void storeElementSync(@NonNull String path,
                                 @NonNull AdTemplateUpdateInfo info,
                                 @NonNull AdTemplateElement element,
                                 @NonNull IElementStorage.Listener listener) {

        mOuterListener = listener;
        //链接Job 执行顺序
        TemplateJobData data = new TemplateJobData();
        // One data object is shared by all three jobs. Each job reads the result bytes the
        // previous job left and replaces them, and the unzip job also extends savePath.
        data.savePath = path;
        data.info = info;
        data.element = element;

        Job<TemplateJobData> job = new CDNDownLoadJob(data, this);
        // The download and unzip jobs are marked not to run their next job on failure. The store
        // job is last and has nothing after it.
        job.setRunNextWhenFail(false);
        Job<TemplateJobData> unzipJob = new FeedUnzipJob(data, this);
        unzipJob.setRunNextWhenFail(false);
        Job<TemplateJobData> storeJob = new CDNStoreToFileJob(data, this);
        job.link(unzipJob);
        unzipJob.link(storeJob);

        JobControllerImpl controller = new JobControllerImpl(null);
        // Only the head job is run here; the unzip and store jobs follow through the links set
        // above.
        job.run(controller);

    }

    @Override
    public void onJobBegin(Job<TemplateJobData> job) {
        // Only download and unzip report a start. The store job's begin event matches neither
        // branch and is dropped.
        if (job instanceof CDNDownLoadJob) {
            QAdLog.d(TAG, "onCDNDownLoadStart");
            mOuterListener.onCDNDownLoadStart();
        } else if (job instanceof FeedUnzipJob) {
            QAdLog.d(TAG, "onUnzipStart");
            mOuterListener.onUnzipStart();
        }
    }


    @Override
    public void onJobDone(Job<TemplateJobData> job) {
        // The error code stays an empty string when the job has no error, as on success.
        String errorCode = "";
        if (job.getError() != null) {
            errorCode = job.getError().getCode();
        }
        // 状态 2 表示成功
        boolean isSuccess = (job.getState() == 2);
        if (job instanceof CDNDownLoadJob) {
            QAdLog.d(TAG, "onCDNDownLoadEnd");
            mOuterListener.onCDNDownLoadEnd(isSuccess, errorCode);
        } else if (job instanceof FeedUnzipJob) {
            QAdLog.d(TAG, "onUnzipEnd");
            mOuterListener.onUnzipEnd(isSuccess, errorCode);

        } else if (job instanceof CDNStoreToFileJob) {
            QAdLog.d(TAG, "onStoreEnd");
            // No error code is passed for the store stage; its only failure code is the write-disk
            // error.
            mOuterListener.onStoreEnd(isSuccess);
        }
    }
}
