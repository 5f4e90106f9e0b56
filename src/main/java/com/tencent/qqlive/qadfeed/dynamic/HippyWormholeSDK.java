/*
 * Runs a one-time, three-step startup for the feed template runtime and tells registered listeners
 * about each step. init links a file check, an engine init and a module load over one shared
 * HippyInitData, then starts the chain on an IO thread. Two class-level flags keep it from
 * starting twice. InnerInitListener maps each job's begin and done events to Listener callbacks by
 * job type. It clears the flags when a step fails and publishes the engine once the last step
 * succeeds.
 */
package com.tencent.qqlive.qadfeed.dynamic;

import android.content.Context;

import com.tencent.mtt.hippy.HippyEngine;
import com.tencent.qqlive.qadsplash.dynamic.utils.DynamicDebugUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.job.Job;
import com.tencent.qqlive.qadutils.job.JobController;
import com.tencent.qqlive.qadutils.job.JobControllerImpl;
import com.tencent.qqlive.qadutils.job.JobError;
import com.tencent.qqlive.qadutils.job.JobListener;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlive.utils.ThreadManager;

import java.io.File;

public class HippyWormholeSDK {
    private static final String TAG = "HippyWormholeSDK";

    /**
     * Created lazily by getInstance with double-checked locking.
     */
    private static HippyWormholeSDK mInstance;
    /**
     * These static flags are read and written under the instance lock, in init, hasInit and the
     * inner listener.
     */
    private static boolean hasInitSucess = false;
    private static boolean isInitializing = false;
    private ListenerMgr<Listener> mListenerManager = new ListenerMgr<>();
    /**
     * Set only after the module-load job succeeds; null before that.
     */
    private HippyEngine mHippyEngine;

    private HippyWormholeSDK() {

    }

    public static HippyWormholeSDK getInstance() {
        if (mInstance == null) {
            synchronized (HippyWormholeSDK.class) {
                if (mInstance == null) {
                    mInstance = new HippyWormholeSDK();
                }
            }
        }
        return mInstance;
    }

    public synchronized HippyEngine getHippyEngine() {
        return mHippyEngine;
    }

    public synchronized boolean hasInit() {
        return hasInitSucess;
    }

    /**
     * Returns at once while a run is in progress or after a successful one. Otherwise it builds
     * the chain and returns before any job runs, so results arrive only through registered
     * listeners.
     */
    public synchronized void init(Context context) {
        // 防止重复初始化
        if (isInitializing) {
            return;
        }
        isInitializing = true;
        if (hasInitSucess) {
            return;
        }
        InnerInitListener innerInitListener = new InnerInitListener();

        // 初始化fe wormhole 的参数
        HippyInitData initData = new HippyInitData();
        CheckFileJob checkFileJob = new CheckFileJob(initData);
        checkFileJob.setListener(innerInitListener);
        // With runNextWhenFail false, a missing index file stops the chain before an engine is
        // created.
        checkFileJob.setRunNextWhenFail(false);

        // 初始化Hippy
        HippyInitJob hippyInitJob = new HippyInitJob(initData);
        hippyInitJob.setListener(innerInitListener);
        // Likewise, a failed engine init keeps the module-load job from running without an engine.
        hippyInitJob.setRunNextWhenFail(false);

        // 初始化Wormhole
        WormholeInitJob wormholeInitJob = new WormholeInitJob(initData);
        wormholeInitJob.setListener(innerInitListener);

        // 链接任务
        checkFileJob.link(hippyInitJob);

        hippyInitJob.link(wormholeInitJob);

        // 执行任务
        JobControllerImpl jobController = new JobControllerImpl(context);
        // Only the head of the chain is run here; the linked jobs are not started directly.
        ThreadManager.getInstance().execIo(() -> {
            checkFileJob.run(jobController);
        });
    }

    public void register(Listener listener) {
        mListenerManager.register(listener);
    }

    private boolean checkFileExit(String filePath) {
        // In Hippy debug mode the check always passes, so the chain goes on even without a local
        // bundle file.
        if (DynamicDebugUtil.debugHippy()) {
            return true;
        }
        File file = new File(filePath);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * It is an inner class so it can call checkFileExit on the enclosing instance. Failure carries
     * a plain message and no numeric code.
     */
    public class CheckFileJob extends Job<HippyInitData> {

        public CheckFileJob(HippyInitData data) {
            super("CheckFileJob", data);
        }

        @Override
        public void onRun(JobController jobController) {
            boolean isExit = checkFileExit(getData().getIndexFile());
            if (!isExit) {
                notifyJobFail(jobController, new JobError("File Not exit"));
            } else {
                notifyJobSuccess(jobController);
            }
        }
    }

    /**
     * One instance serves all three jobs, and the job's runtime class decides which Listener
     * callback fires.
     */
    public class InnerInitListener implements JobListener<Job<HippyInitData>> {
        @Override
        public void onJobBegin(Job<HippyInitData> job) {
            // CheckFileJob has no begin callback, so it matches neither branch.
            if (job instanceof HippyInitJob) {
                mListenerManager.startNotify(listener -> listener.onHippyInitBegin("feedTemplate"));
            } else if (job instanceof WormholeInitJob) {
                mListenerManager.startNotify(listener -> listener.onWormholeInitBegin("feedTemplate"));
            }
        }

        @Override
        public void onJobDone(Job<HippyInitData> job) {
            // Only state value 2 counts as success; any other state at done time is handled as
            // failure.
            final boolean isSuccess = job.getState() == 2;
            QAdLog.i(TAG, "onJobDone, isSuccess=" + isSuccess + ", job=" + job);
            if (!isSuccess) {
                // 加载失败，需要重置下标记
                synchronized (HippyWormholeSDK.this) {
                    hasInitSucess = false;
                    isInitializing = false;
                }
                QAdLog.e(TAG, job.getError().toString());
            }
            final Listener.Result result = new Listener.Result();
            result.isSucess = isSuccess;
            // A missing error yields an empty code rather than null.
            result.errorCode = job.getError() != null ? job.getError().getCode() : "";
            if (job instanceof CheckFileJob) {
                mListenerManager.startNotify(listener -> listener.onCheckFileFinish("feedTemplate",
                        job.getData().getIndexFile(), isSuccess));
            } else if (job instanceof HippyInitJob) {
                mListenerManager.startNotify(listener -> listener.onHippyInitEnd(result));
            } else if (job instanceof WormholeInitJob) {
                // Only the last step's success marks the whole init done and publishes the engine;
                // failures were handled above.
                if (isSuccess) {
                    synchronized (HippyWormholeSDK.this) {
                        hasInitSucess = true;
                        isInitializing = false;
                        mHippyEngine = job.getData().getHippyEngine();
                    }
                }
                mListenerManager.startNotify(listener -> listener.onWormholeInitEnd(result));
            }
        }
    }

    public interface Listener {
        void onCheckFileFinish(String businessName, String indexFile, boolean success);

        void onHippyInitBegin(String businessName);

        void onHippyInitEnd(Result result);

        void onWormholeInitBegin(String businessName);

        void onWormholeInitEnd(Result result);

        class Result {
            public boolean isSucess;
            public String errorCode;
        }
    }
}
