/*
 * Stores a splash template element from a CDN. The zip is downloaded, its template and data-bind
 * JSON are unpacked and serialized into a model, and the model bytes are written to the given
 * path. All three jobs share one TemplateJobData and report to this object, which maps their begin
 * and done events onto the outer Listener. Unlike the feed chain, savePath is never changed, so
 * the model file lands at path itself.
 */
package com.tencent.qqlive.qadsplash.dynamic.cache.storage;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdTemplateElement;
import com.tencent.qqlive.ona.protocol.jce.AdTemplateUpdateInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.job.Job;
import com.tencent.qqlive.qadutils.job.JobControllerImpl;
import com.tencent.qqlive.qadutils.job.JobListener;

public class SplashCDNStorage implements IElementStorage, JobListener<Job<TemplateJobData>> {
    private static final String TAG = "SplashCDNStorage";
    private Listener mOuterListener;



    @Override
    public void storeElementSync(@NonNull String path,
                                 @NonNull AdTemplateUpdateInfo info,
                                 @NonNull AdTemplateElement element,
                                 @NonNull IElementStorage.Listener listener) {

        mOuterListener = listener;
        //链接Job 执行顺序
        TemplateJobData data = new TemplateJobData();
        data.savePath = path;
        data.info = info;
        data.element = element;

        Job<TemplateJobData> job = new CDNDownLoadJob(data, this);
        // Failure in download or unzip is marked not to run the next job, so bad bytes are not
        // passed on to be written.
        job.setRunNextWhenFail(false);
        Job<TemplateJobData> zipJob = new SplashUnZipJob(data, this);
        zipJob.setRunNextWhenFail(false);
        Job<TemplateJobData> storeJob = new CDNStoreToFileJob(data, this);
        job.link(zipJob);
        zipJob.link(storeJob);

        JobControllerImpl controller = new JobControllerImpl(null);
        // Running the head job starts the chain; the linked jobs run from it.
        job.run(controller);

    }

    @Override
    public void onJobBegin(Job<TemplateJobData> job) {
        // The store job gets no start callback because only download and unzip are matched here.
        if (job instanceof CDNDownLoadJob) {
            QAdLog.d(TAG, "onCDNDownLoadStart");
            mOuterListener.onCDNDownLoadStart();
        } else if (job instanceof SplashUnZipJob) {
            QAdLog.d(TAG, "onUnzipStart");
            mOuterListener.onUnzipStart();
        }
    }


    @Override
    public void onJobDone(Job<TemplateJobData> job) {
        // A successful job has no error, so its code is reported as an empty string.
        String errorCode = "";
        if (job.getError() != null) {
            errorCode = job.getError().getCode();
        }
        // 状态 2 表示成功
        boolean isSuccess = (job.getState() == 2);
        if (job instanceof CDNDownLoadJob) {
            QAdLog.d(TAG, "onCDNDownLoadEnd");
            mOuterListener.onCDNDownLoadEnd(isSuccess, errorCode);
        } else if (job instanceof SplashUnZipJob) {
            QAdLog.d(TAG, "onUnzipEnd");
            mOuterListener.onUnzipEnd(isSuccess, errorCode);

        } else if (job instanceof CDNStoreToFileJob) {
            QAdLog.d(TAG, "onStoreEnd");
            // The store end reports only the success flag, with no error code.
            mOuterListener.onStoreEnd(isSuccess);
        }
    }
}
