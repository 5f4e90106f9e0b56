/*
 * Lazy singleton that starts wormhole engine setup. Each init call wraps its arguments in
 * DKWormholeInitData and creates a DKWormholeInitJob with a listener that logs the outcome. It
 * then runs the job with a new JobControllerImpl built on the given context. Both init overloads
 * are synchronized, so calls enter one at a time, and every call starts a new job even if an
 * earlier one already ran.
 */
package com.tencent.qqlive.qadfeed.dynamic;

import android.content.Context;

import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.job.Job;
import com.tencent.qqlive.qadutils.job.JobController;
import com.tencent.qqlive.qadutils.job.JobControllerImpl;
import com.tencent.qqlive.qadutils.job.JobListener;

public class DKWormholeSDK {

    private final static String TAG = "DKWormholeSDK";

    private static DKWormholeSDK mInstance;

    private DKWormholeSDK() {

    }

    /**
     * Creates the instance on first use, checking again under the class lock so concurrent first
     * calls make only one instance.
     */
    public static DKWormholeSDK getInstance() {
        if (mInstance == null) {
            synchronized (DKWormholeSDK.class) {
                if (mInstance == null) {
                    mInstance = new DKWormholeSDK();
                }
            }
        }
        return mInstance;
    }

    /**
     * Same as the four-argument init with debug turned off.
     */
    public synchronized void init(Context context, String moduleId, int applicationNum) {
        init(context, moduleId, applicationNum, false);
    }

    public synchronized void init(Context context, String moduleId, int applicationNum, boolean debug) {
        InnerInitListener initListener = new InnerInitListener();
        DKWormholeInitData data = new DKWormholeInitData(moduleId, applicationNum, debug);
        Job<DKWormholeInitData> dkWormholeInitJob = new DKWormholeInitJob(data);
        dkWormholeInitJob.setListener(initListener);

        JobController jobController = new JobControllerImpl(context);

        QAdLog.i(TAG, "dkWormholeInitJob start moduleId:" + moduleId);

        dkWormholeInitJob.run(jobController);
    }

    public class InnerInitListener implements JobListener<Job<DKWormholeInitData>> {
        @Override
        public void onJobBegin(Job<DKWormholeInitData> job) {

        }

        @Override
        public void onJobDone(Job<DKWormholeInitData> job) {
            // state 2 means the job finished successfully
            boolean isSuccess = (job.getState() == 2);
            // Any state other than 2 counts as failure and the job's error is logged, so a job
            // that ends that way is expected to carry an error.
            QAdLog.i(TAG, "onJobDone, isSuccess=" + isSuccess +  ", job=" + job);
            if (!isSuccess) {
                QAdLog.e(TAG, job.getError().toString());
            }
        }
    }
}
