/*
 * Builds views on a background executor and hands them to callbacks through mHandler. inflate and
 * create each fill a pooled job and submit it. The job builds its view on the worker and posts
 * itself to mHandler. The handler callback rebuilds the view if the worker failed, calls the
 * listener, then clears the job and returns it to its pool. Without a caller executor, all
 * creators share one WorkerThread that runs queued jobs one at a time.
 */
package com.tencent.qqlive.qaduikit.feed.preload.creator;

import android.content.Context;

import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;

/**
 * 子线程创建view，主线程回调
 */
public class AsyncViewCreator implements ViewCreator {

    private static final String TAG = "AsyncViewCreator";

    private static final int NO_RES_ID = -1;
    /**
     * An inflater for inflating the layout
     */
    private BasicInflater mInflater;
    public Handler mHandler;
    /**
     * Up to 10 idle jobs of each kind are kept for reuse. obtain takes a pooled job or allocates a
     * new one, and release drops the extra job when the pool is full.
     */
    private Pools.SynchronizedPool<InflateJob> mInflateJobPool = new Pools.SynchronizedPool<InflateJob>(10);
    private Pools.SynchronizedPool<CreateJob> mCreateJobPool = new Pools.SynchronizedPool<CreateJob>(10);
    public Executor mExecutor;

    public AsyncViewCreator(@NonNull Context context, @Nullable Executor executor) {
        mInflater = new BasicInflater(context);

        mHandler = HandlerUtils.newUIHandler(mHandlerCallback);

        mExecutor = executor;

        // A null executor falls back to the shared WorkerThread singleton, which starts when its
        // class first loads.
        if (null == executor) {
            mExecutor = WorkerThread.getInstance();
        }
    }

    /**
     * 通过ThreadHooker提交任务，未被处理时直接交给executor执行
     */
    @HookCaller("execute")
    @ImplementedInterface(scope = Scope.ALL_SELF, value = "java.util.concurrent.Executor")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+", "com.tencent.qqlive.log.XLogger"})
    public static void INVOKEINTERFACE_com_tencent_qqlive_qaduikit_feed_preload_creator_AsyncViewCreator_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_execute(Executor executor,
            Runnable runnable) {
        // Submission goes to ThreadHooker.execute first; only when that returns false does the
        // executor run the runnable itself.
        if (!ThreadHooker.execute(executor, runnable)) {
            executor.execute(runnable);
        }
    }

    private InflateJob obtainInflateJob() {
        InflateJob job = mInflateJobPool.acquire();
        return (job == null) ? new InflateJob() : job;
    }

    private CreateJob obtainCreateJob() {
        CreateJob job = mCreateJobPool.acquire();
        return (job == null) ? new CreateJob() : job;
    }

    /**
     * Clearing every field keeps an idle pooled job from holding on to the last view, parent or
     * callback.
     */
    private void releaseInflateJob(InflateJob inflateJob) {
        inflateJob.mOuter = null;
        inflateJob.mResId = NO_RES_ID;
        inflateJob.mParent = null;
        inflateJob.mCallback = null;
        inflateJob.mView = null;
        mInflateJobPool.release(inflateJob);
    }

    private void releaseCreateJob(CreateJob createJob) {
        createJob.mOuter = null;
        createJob.mProvider = null;
        createJob.mCallback = null;
        createJob.mView = null;
        mCreateJobPool.release(createJob);
    }

    private Handler.Callback mHandlerCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Only Job instances are posted, so anything that is not an InflateJob is taken to be
            // a CreateJob.
            if (msg.obj instanceof InflateJob) {
                InflateJob inflateJob = (InflateJob) msg.obj;

                // mView is null when the worker's createView threw or returned null. In either
                // case the view is built again here on the handler's thread.
                if (inflateJob.mView == null) {
                    inflateJob.mView = inflateJob.createView();
                }

                inflateJob.mCallback.onCreateFinished(inflateJob.mView, inflateJob.mResId, inflateJob.mParent);

                // Release runs after the listener because releasing clears the mView and mCallback
                // that the listener call reads.
                releaseInflateJob(inflateJob);
            } else {
                CreateJob createJob = (CreateJob) msg.obj;

                if (createJob.mView == null) {
                    createJob.mView = createJob.createView();
                }

                // Create jobs never have mParent set, so their listeners get a null parent and
                // NO_RES_ID as the resource.
                createJob.mCallback.onCreateFinished(createJob.mView, NO_RES_ID, createJob.mParent);

                releaseCreateJob(createJob);
            }

            return true;
        }
    };

    @Override
    public void inflate(@LayoutRes int resid, @Nullable ViewGroup parent, @NonNull OnCreateFinishedListener callback) {

        // Fails fast on the caller's thread, before any pooled job is taken.
        Objects.requireNonNull(callback, "callback argument may not be null!");

        InflateJob request = obtainInflateJob();
        request.mOuter = this;
        request.mResId = resid;
        request.mParent = parent;
        request.mCallback = callback;

        INVOKEINTERFACE_com_tencent_qqlive_qaduikit_feed_preload_creator_AsyncViewCreator_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_execute(mExecutor,
                request);
    }

    @Override
    public void create(@NonNull ViewProvider viewProvider, @NonNull OnCreateFinishedListener callback) {

        Objects.requireNonNull(callback, "callback argument may not be null!");

        CreateJob createJob = obtainCreateJob();
        createJob.mOuter = this;
        createJob.mProvider = viewProvider;
        createJob.mCallback = callback;

        INVOKEINTERFACE_com_tencent_qqlive_qaduikit_feed_preload_creator_AsyncViewCreator_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_execute(mExecutor,
                createJob);

    }

    @Override
    public void destroy() {
        // Does nothing for a caller-supplied executor. The shared WorkerThread keeps running after
        // the interrupt because its loop catches it.
        if (mExecutor instanceof WorkerThread) {
            ((WorkerThread)mExecutor).interrupt();
        }
    }

    /**
     * Unit of work run on the executor. mOuter must be set before run, since run posts through
     * mOuter.mHandler and InflateJob reads mOuter's inflater.
     */
    public static abstract class Job implements Runnable {
        public AsyncViewCreator mOuter;
        public ViewGroup mParent;
        public View mView;
        public ViewCreator.OnCreateFinishedListener mCallback;

        private Job() {
        }

        public abstract View createView();

        @Override
        public void run() {
            try {
                mView = createView();

            } catch (RuntimeException ex) {
                // retry on the UI thread
                Log.w(TAG, "Failed to inflate resource in the background! Retrying on the UI thread", ex);
            }

            // The job is posted whether or not the build succeeded; the handler callback decides
            // what to do by checking mView.
            Message.obtain(mOuter.mHandler, 0, Job.this).sendToTarget();
        }
    }

    public static class InflateJob extends Job {

        /**
         * Desired layout resource to inflate
         */
        @LayoutRes
        public int mResId;

        @Override
        public View createView() {

            return mOuter.mInflater.inflate(mResId, mParent, false);
        }
    }

    public static class CreateJob extends Job {

        public ViewProvider mProvider;

        @Override
        public View createView() {
            return mProvider.create();
        }
    }

    /**
     * A thread that runs enqueued {@link Job}s.
     */
    public static class WorkerThread extends Thread implements Executor {
        /**
         * Created and started in the static block below, so the thread runs from the first use of
         * the class.
         */
        private static final WorkerThread INSTANCE = new WorkerThread();

        /**
         * Holds at most 10 waiting jobs; execute blocks the submitting thread while the queue is
         * full.
         */
        private ArrayBlockingQueue<Job> mQueue = new ArrayBlockingQueue<>(10);

        static {
            INVOKEVIRTUAL_com_tencent_qqlive_qaduikit_feed_preload_creator_AsyncViewCreator$WorkerThread_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(INSTANCE);
        }

        private WorkerThread() {
        }

        /**
         * 通过ThreadHooker启动线程，未被处理时直接start
         */
        @HookCaller("start")
        @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
        @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
                "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
                "com.tencent.mobileqq.commonutils+"})
        public static void INVOKEVIRTUAL_com_tencent_qqlive_qaduikit_feed_preload_creator_AsyncViewCreator$WorkerThread_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_startThread(WorkerThread thread) {
            // Starts the thread directly only when ThreadHooker.startThread returns false.
            if (!ThreadHooker.startThread(thread)) {
                thread.start();
            }
        }

        /**
         * Return the singleton instance.
         */
        public static WorkerThread getInstance() {
            return INSTANCE;
        }

        @Override
        public void execute(Runnable runnable) {
            try {
                // Only Job runnables are accepted; any other type fails the cast with
                // ClassCastException. An interrupt while waiting for space reaches the submitter
                // as an unchecked exception.
                mQueue.put((Job) runnable);
            } catch (InterruptedException ie) {
                throw new RuntimeException("Failed to enqueue async inflate request", ie);
            }
        }

        @Override
        public void run() {
            // Jobs run one after another on this thread, in the order they were queued. If the
            // interrupt flag is set while a job runs, the next take throws at once, and the catch
            // below absorbs it.
            while (true) {
                Job take = null;
                try {
                    take = mQueue.take();
                    take.run();
                } catch (InterruptedException ex) {
                    // Interrupted, keep serving the other creators that share this thread
                    Log.w(TAG, ex);

                    // After an interrupt the loop goes on taking queued jobs.
                    continue;
                }
            }
        }
    }
}
