/*
 * Runs queued init tasks one at a time on a dedicated background HandlerThread, handing a task to
 * the executor only when the main thread's message queue has gone idle or has stayed busy for the
 * full wait. The dispatcher registers itself as an idle handler on the main queue and as a result
 * listener on the executor. Each executor result posts RUN_TASK. The background handler then
 * probes the main looper by posting an empty message and waiting on a shared lock that queueIdle
 * signals, and runs the next task if the probe succeeds. resume() builds the thread and starts the
 * cycle, and pause() stops it; once the last task is handed off, the thread quits and the state
 * becomes finished.
 */
package com.tencent.qqlive.module.launchtask.dispatcher;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.tencent.qqlive.module.launchtask.LaunchManager;
import com.tencent.qqlive.module.launchtask.executor.INotifiedExecutor;
import com.tencent.qqlive.module.launchtask.idle.IdleTaskFinishListener;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.module.launchtask.util.LLog;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

/**
 * 子线程条件分发器（当主线程空闲时，将任务列表中的第一个任务分发给Executor执行）
 */
public class ThreadIdleConditionDispatcher extends ConditionDispatcher<INotifiedExecutor> implements
        MessageQueue.IdleHandler, IPauseEnable {

    private static final String TAG = "ThreadIdleConditionDisp";
    private static final String THREAD_NAME = "launch-idle";

    /**
     * Message codes for the background handler and the main-looper probe; the handler callback
     * treats every code the same way, so the code only matters for de-duplication in
     * sendMessageOnlyOnce.
     */
    public static final int RUN_TASK = 20000;
    public static final int APP_CREATE_IDLE_SNIFFING = 20001;
    public static final int MAIN_LOOPER_IDLE_SNIFFING = 20002;
    public static final int MAIN_LOOPER_SNIFFING = 20003;
    /**
     * These values serve both as the lock flag and, for NONE_QUERY, as a zero delay in
     * sendMessageOnlyOnce.
     */
    private static final int NONE_QUERY = 0;
    private static final int QUERY = 1;
    /**
     * Single-slot flag and monitor shared by queryMainLooperIdle on the background thread and
     * queueIdle on the main thread; slot 0 holds QUERY only while a waiter is parked.
     */
    private final byte[] mQueueStateLock = new byte[1];
    /**
     * 启动之后50ms检测是否有空余时机
     */
    private static final int APP_CREATE = 50;
    /**
     * MAIN_LOOPER_BUSY is the retry delay in ms after a busy probe; BLOCK_TIME is the longest a
     * probe waits, in ms.
     */
    private static final int MAIN_LOOPER_BUSY = 20;
    private static final int BLOCK_TIME = 100;
    private Handler mMessageHandler;
    private Handler mMainLooperHandler;
    private HandlerThread mHandlerThread;
    /**
     * Written by queueIdle on the main thread and read by the background thread without holding
     * the lock.
     */
    private boolean mIsMainLooperIdle = false;

    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
    @HookCaller("start")
    @Skip({
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
            "com.tencent.tbscommon+",
            "com.tencent.tbs+",
            "com.tencent.smtt+",
            "com.tencent.mtt+",
            "com.tencent.xweb+"
    })
    public static void startHandlerThread(HandlerThread handlerThread) {
        // Falls back to startThread only when the hooker returns false; startThread falls back to
        // a plain start the same way.
        if (!ThreadHooker.startHandlerThread(handlerThread)) {
            startThread(handlerThread);
        }
    }

    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @HookCaller("start")
    @Skip({
            "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+",
    })
    public static void startThread(HandlerThread handlerThread) {
        if (!ThreadHooker.startThread(handlerThread)) {
            handlerThread.start();
        }
    }

    private IdleTaskFinishListener mIdleTaskFinishListener;

    /**
     * Each finished task triggers the next dispatch attempt unless paused; because RUN_TASK is
     * de-duplicated, results arriving together collapse into one pending message.
     */
    private final INotifiedExecutor.ExecutorCallBack mExecutorCallBack = new INotifiedExecutor.ExecutorCallBack() {
        @Override
        public void onExecutorResult(int code, final InitTask initTask) {
            if (LaunchManager.Debug) {
                LLog.d(TAG, "onExecutorResult >>> state = " + code +
                        ", task = " + initTask.toString() + ", current dispatcher loadType = " + mLoadType.name() + ", current dispatcher threadStrategy" + mThreadStrategy.name());
            }
            if (!mPause) {
                sendMessageOnlyOnce(mMessageHandler, RUN_TASK, NONE_QUERY);
            }
        }
    };

    public ThreadIdleConditionDispatcher(LoadType loadType, INotifiedExecutor executor) {
        super(loadType, ThreadStrategy.SubThread, executor);
    }

    /**
     * mMessageHandler is set only after mHandlerThread starts, so the null check also guards the
     * isAlive call; after quit() the thread dies and posting stops.
     */
    private boolean canSendMessage() {
        return mMessageHandler != null && mHandlerThread.isAlive();
    }

    private void init() {
        // Prevents repeated resume calls from adding a second idle handler, listener or thread;
        // resume clears the flag after a finished run.
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        mMainLooperHandler = new Handler(Looper.getMainLooper());
        //TODO judge should add or not
        final MessageQueue queue = Looper.getMainLooper().myQueue();
        queue.addIdleHandler(this);
        getExecutor().registerListener(mExecutorCallBack);
        // The name suffix joins both ordinals, for example ordinals 1 and 2 give "launch-idle12".
        mHandlerThread = new HandlerThread(THREAD_NAME + mLoadType.ordinal() + mThreadStrategy.ordinal());
        startHandlerThread(mHandlerThread);
        // getLooper waits until the started thread has prepared its looper, so the handler is
        // bound to the new thread.
        mMessageHandler = new Handler(mHandlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                LLog.d(TAG, "handleMessage " + msg.what);
                // While paused the message is dropped and nothing is reposted; resume posts
                // RUN_TASK again.
                if (mPause) {
                    return false;
                }
                if (LaunchManager.getInstance().isAppCreating()) {
                    //启动50ms之内，只做无用功，时间不够，只能用postDelay降低冲突可能，降低启动压力
                    sendMessageOnlyOnce(mMessageHandler, APP_CREATE_IDLE_SNIFFING, APP_CREATE);
                } else if (shouldNotifyTask()) {
                    LLog.d(TAG, "NotifyTask ");
                    // Runs a single task; the next step is driven by the executor callback.
                    runAndRemoveFirstTask();
                } else {
                    LLog.d(TAG, " try to query MAIN_LOOPER_IDLE_SNIFFING");
                    if (hasTask()) {
                        // The main looper is busy but work remains, so the probe is retried after
                        // 20 ms; the shared code keeps at most one retry pending.
                        sendMessageOnlyOnce(mMessageHandler, APP_CREATE_IDLE_SNIFFING, MAIN_LOOPER_BUSY);
                    } else {
                        invokeIdleTaskFinishListener();
                    }
                }
                return true;
            }
        });
    }

    private void invokeIdleTaskFinishListener() {
        // The local copy means a listener cleared between the check and the call cannot cause a
        // null dereference.
        IdleTaskFinishListener finishListener = mIdleTaskFinishListener;
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    @Override
    public boolean queueIdle() {
        // Set before signalling so that the woken waiter sees the flag.
        mIsMainLooperIdle = true;
        try {
            synchronized (mQueueStateLock) {
                // Notifies only when a waiter has set QUERY; the reset means later idle passes do
                // not notify again.
                if (mQueueStateLock[0] == QUERY) {
                    mQueueStateLock.notifyAll();
                    mQueueStateLock[0] = NONE_QUERY;
                }
            }
        } catch (Exception e) {
            LLog.w(TAG, e);
        }
        // Returning true keeps this idle handler on the main queue; once no tasks remain, the
        // queue drops it.
        return hasTask();
    }

    private boolean shouldNotifyTask() {
        LLog.d(TAG, "shouldNotifyTask ");
        return hasTask() && queryMainLooperIdle();
    }

    private boolean queryMainLooperIdle() {
        long beginTime = System.currentTimeMillis();
        // Waiting on the main thread would block the very queue whose idleness is being measured.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new IllegalThreadStateException("queryMainLooperIdle must run in SubThread ");
        }
        boolean isMainLooperIdle = false;
        // Cleared before the probe so that only an idle pass after this point counts.
        mIsMainLooperIdle = false;
        // The empty message gives the main queue work, so that it runs idle handlers when it next
        // drains, and this is what wakes the wait below.
        sendMessageOnlyOnce(mMainLooperHandler, MAIN_LOOPER_SNIFFING, NONE_QUERY);
        long time = System.currentTimeMillis();
        try {
            synchronized (mQueueStateLock) {
                //增加一个中间变量，持有锁和调用Lock之间存在一定窗口，可能会被队列唤醒
                LLog.d(TAG, "Lock ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
                // The flag is set while holding the monitor, and wait() releases it, so queueIdle
                // can only notify once this thread is waiting.
                mQueueStateLock[0] = QUERY;
                mQueueStateLock.wait(BLOCK_TIME);
                LLog.d(TAG, "after Lock");
            }
        } catch (InterruptedException e) {
            LLog.w(TAG, e);
        } catch (IllegalArgumentException e) {
            LLog.w(TAG, e);
        }
        // If woken after 30 ms, this is false and the result depends on the idle flag; a full 100
        // ms wait counts as idle, so tasks still advance under a constantly busy main thread.
        boolean isTimeOut = (System.currentTimeMillis() - time) >= BLOCK_TIME;
        if (mIsMainLooperIdle || isTimeOut) {
            //wakeUp
            //time out可能出现队列一直busy不会结束，强制执行这类，需要特殊关注
            isMainLooperIdle = true;
        }
        long endTime = System.currentTimeMillis();
        LLog.d(TAG, "queryResult = " + isMainLooperIdle + " , queryCost = " + (endTime - beginTime)
                + " , timeOut:" + isTimeOut);
        return isMainLooperIdle;
    }

    private void sendMessageOnlyOnce(Handler handler, int messageKey, int time) {
        if (!canSendMessage()) {
            return;
        }
        // Keeps at most one pending message per code on each handler; the time is a delay in ms,
        // for example APP_CREATE delays by 50 ms.
        if (!handler.hasMessages(messageKey)) {
            handler.sendEmptyMessageDelayed(messageKey, time);
        }
    }

    @Override
    public boolean isWorking() {
        return !mPause && hasTask();
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public void pause() {
        LLog.i(TAG, toString() + "pause");
        mPause = true;
    }

    @Override
    public void resume() {
        LLog.i(TAG, toString() + "resume");
        mPause = false;
        // 100003: finished, 100002: ready
        if (mState == 100003) {
            // A finished run has quit its thread, so init must build a new thread and register
            // again.
            mIsInit = false;
        }
        mState = 100002;
        init();
        // If the thread is not alive, no cycle can start, so the listener is told immediately.
        if (canSendMessage()) {
            sendMessageOnlyOnce(mMessageHandler, RUN_TASK, NONE_QUERY);
        } else {
            invokeIdleTaskFinishListener();
        }
    }

    @Override
    public boolean runAndRemoveFirstTask() {
        initTasksIfNull();
        InitTask needRunTask;
        boolean isTasksEmpty;
        // The task is removed and emptiness checked under one lock so that the last task is
        // detected once, while execution happens outside the lock.
        synchronized (mTasksLock) {
            if (mTasks.isEmpty()) {
                // An empty list only marks the dispatcher finished; no teardown runs on this path.
                mState = 100003;
                return false;
            }
            needRunTask = mTasks.remove(0);
            isTasksEmpty = mTasks.isEmpty();
        }
        mExecutor.execute(needRunTask);
        if (isTasksEmpty) {
            // An awaitable executor makes this thread block until its work completes before
            // quitting.
            if (mExecutor instanceof IAwaitEnable) {
                releaseIfAwaitEnable();
            } else {
                release();
            }
        }
        return true;
    }

    private void release() {
        synchronized (mTasksLock) {
            // Re-checks emptiness because tasks may have been added since removal, in which case
            // the thread keeps running.
            if (mTasks.isEmpty()) {
                mExecutor.unRegisterListener(mExecutorCallBack);
                mHandlerThread.quit();
                mState = 100003;
            }
        }
    }

    private void releaseIfAwaitEnable() {
        try {
            ((IAwaitEnable)mExecutor).awaitFinish();
        } catch (InterruptedException e) {
            LLog.w(TAG, toString(), e);
        }
        synchronized (mTasksLock) {
            if (mTasks.isEmpty()) {
                mExecutor.unRegisterListener(mExecutorCallBack);
                mHandlerThread.quit();
                mState = 100003;
            }
            // The monitor and the listener are notified even when the re-check found new tasks.
            if (LaunchManager.getInstance().taskExecuteMonitor != null) {
                LaunchManager.getInstance().taskExecuteMonitor.onFinishDispatcher(mLoadType, mThreadStrategy);
            }
            invokeIdleTaskFinishListener();
        }
    }

    public void setIdleTaskFinishListener(IdleTaskFinishListener finishListener) {
        this.mIdleTaskFinishListener = finishListener;
    }

    @Override
    public String toString() {
        return "ThreadIdleConditionDispatcher{" +
                "mLoadType=" + mLoadType +
                ", mThreadStrategy=" + mThreadStrategy +
                '}';
    }
}
