/*
 * Downloads a template element from its CDN URL as the first job of a chain. onRun stores the
 * controller before starting the task because onError and onFinish need it to notify the job
 * framework. The downloaded bytes go into the shared job data for the next job.
 */
package com.tencent.qqlive.qadsplash.dynamic.cache.storage;

import com.tencent.qqlive.qadsplash.dynamic.data.QAdDownloadTask;
import com.tencent.qqlive.qadutils.job.Job;
import com.tencent.qqlive.qadutils.job.JobController;
import com.tencent.qqlive.qadutils.job.JobError;
import com.tencent.qqlive.qadutils.job.JobListener;

public class CDNDownLoadJob extends Job<TemplateJobData> implements QAdDownloadTask.IDownloadListener {
    private static final String TAG = "CDNDownLoadJob";
    private JobController controller;
    public CDNDownLoadJob(TemplateJobData data, JobListener<Job<TemplateJobData>> listener) {
        super(TAG, data, listener);
    }

    @Override
    public void onError(int error) {
       // The download task's integer error becomes the JobError code as text; for example, -1
       // becomes "-1".
       JobError jobError = new JobError(String.valueOf(error));
       notifyJobFail(controller, jobError);
    }

    @Override
    public void onFinish(byte[] result) {
        getData().result = result;
        notifyJobSuccess(controller);
    }

    @Override
    public void onRun(JobController controller) {
        this.controller = controller;
        QAdDownloadTask task = new QAdDownloadTask(getData().element.cdnUrl, getData().element.md5, this);
        task.run();
    }
}
