/*
 * Base class for a launch task that carries its load phase, thread strategy and process
 * strategies, and runs the subclass's execute() through Runnable.run. A task starts in NONE, or
 * setState can move it to PRELOAD. The first run moves it to RUNNING, calls the LaunchManager
 * monitor before and after, records start and end times, and ends in FINISH or FAILED depending on
 * what execute returns. A task already in RUNNING, FINISH or FAILED is not run again.
 */
package com.tencent.qqlive.module.launchtask.task;

import android.os.Looper;

import com.tencent.qqlive.module.launchtask.LaunchManager;
import com.tencent.qqlive.module.launchtask.TaskExecuteMonitor;
import com.tencent.qqlive.module.launchtask.monitor.TaskLogUtils;
import com.tencent.qqlive.module.launchtask.strategy.IProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;

/**
 * Description: 具体待执行的线程模型（任务）。
 *
 */
public abstract class InitTask implements Runnable {
    public static final String TAG = "InitTask";

    /**
     * 当前任务刚刚初始化完成，尚未尝试执行的
     */
    public static final int NONE = 10003;
    /**
     * 当前任务正在执行中
     */
    public static final int RUNNING = 10002;
    /**
     * 当前任务执行完成
     */
    public static final int FINISH = 10001;
    /**
     * 当前任务执行失败
     */
    public static final int FAILED = 10004;
    /**
     * 当前任务预加载状态
     */
    public static final int PRELOAD = 10005;


    /**
     * 任务的taskName,任务唯一命名
     */
    private String mTaskName;
    private final LoadType mLoadType;
    private final ThreadStrategy mThreadStrategy;
    /**
     * Holds the varargs array exactly as passed, possibly empty when no strategy is given, and
     * getProcessStrategy returns that same array.
     */
    private final IProcessStrategy[] mProcessStrategy;
    /**
     * 当前任务的状态
     */
    private int mState;

    //task开始运行时间
    private long startExecTime;
    //task执行完成时间
    private long endExecTime;
    //task添加到队列中的时间
    private long addTime;


    /**
     * Every deprecated constructor delegates here. loadType is not checked at this point: a null
     * fails only later, when createTaskName throws IllegalArgumentException.
     */
    public InitTask(LoadType loadType, ThreadStrategy threadStrategy, IProcessStrategy... processStrategy) {
        mLoadType = loadType;
        mThreadStrategy = threadStrategy;
        mProcessStrategy = processStrategy;
        mState = NONE;
    }

    /**
     * @param loadType       任务类型
     * @param processStrategy 任务待执行的进程
     * @param threadStrategy 任务待执行的线程
     */
    @Deprecated
    public InitTask(LoadType loadType, IProcessStrategy processStrategy, ThreadStrategy threadStrategy) {
        // Same as the primary constructor, with the thread and process arguments passed in its
        // order.
        this(loadType, threadStrategy, processStrategy);
    }

    /**
     * 默认子线程处理
     *
     * @param loadType 任务类型
     * @param processStrategy 任务待执行的进程：主进程、子进程或者all所有进程
     */
    @Deprecated
    public InitTask(LoadType loadType, IProcessStrategy processStrategy) {
        // Defaults the thread strategy to SubThread.
        this(loadType, ThreadStrategy.SubThread, processStrategy);
    }

    @Deprecated
    public InitTask(LoadType loadType) {
        this(loadType, ThreadStrategy.SubThread, ProcessStrategy.MAIN);
    }

    @Deprecated
    public InitTask() {
        // Defaults to the IdleMiddle phase, a sub thread and the main process only.
        this(LoadType.IdleMiddle, ThreadStrategy.SubThread, ProcessStrategy.MAIN);
    }

    /**
     * 创建当前task的name
     *
     * @return
     */
    private String createTaskName() {
        if (mLoadType == null) {
            throw new IllegalArgumentException("[loadType] argument must not null");
        }

        // Example: a subclass com.example.FooTask with LoadType.IdleLow gets
        // "com.example.FooTask:IdleLow", so two instances of one class in the same phase share a
        // name.
        return this.getClass().getName() + ":" + mLoadType.name();
    }

    /**
     * 当前task的唯一名称
     *
     * @return
     */
    public String getTaskName() {
        // Built on first use and cached, so later calls and toString reuse one string.
        if (mTaskName == null) {
            mTaskName = createTaskName();
        }
        return mTaskName;
    }

    /**
     * 获取当前task的loadType
     *
     * @return
     */
    public final LoadType getLoadType() {
        return mLoadType;
    }

    /**
     * 获取任务待执行的线程模型
     *
     * @return 任务执行的线程策略，具体参见{@link ThreadStrategy}
     */
    public final ThreadStrategy getThreadStrategy() {
        return mThreadStrategy;
    }

    /**
     * 获取当前task的进程策略
     *
     * @return 获取当前task的进程策略
     */
    public final IProcessStrategy[] getProcessStrategy() { return mProcessStrategy; }

    /**
     * 获取当前task 的状态
     *
     * @return
     */
    public final int getState() {
        return mState;
    }

    /**
     * task具体的执行逻辑
     *
     * @return
     */
    public abstract boolean execute();

    /**
     * 尝试执行task，加锁防止多线程并发重复执行
     */
    private synchronized void tryExecute() {
        // Only a task that has never started, or one marked PRELOAD, goes on. Because the method
        // is synchronized, a second thread waits until the first run completes and then sees
        // FINISH or FAILED and skips.
        if (this.mState == NONE || this.mState == PRELOAD) {
            mState = RUNNING;

            // The monitor is read once and used for both callbacks, so the pre and post calls go
            // to the same object.
            TaskExecuteMonitor taskExecuteMonitor = LaunchManager.getInstance().taskExecuteMonitor;
            if (taskExecuteMonitor != null) {
                taskExecuteMonitor.onPreExecute(this);
            }
            startExecTime = System.currentTimeMillis();
            // If execute() throws, the exception leaves this method with the state still RUNNING,
            // no end time and no onAfterExecute call.
            mState = execute() ? FINISH : FAILED;
            endExecTime = System.currentTimeMillis();
            TaskLogUtils.printExecTask(this);

            if (taskExecuteMonitor != null) {
                taskExecuteMonitor.onAfterExecute(this);
            }
        }
    }


    @Override
    public final void run() {
        // Only in debug, a SubThread task run on the main thread fails fast. MainLooper tasks are
        // not checked against the thread they run on.
        if (LaunchManager.Debug
                && this.getThreadStrategy() == ThreadStrategy.SubThread
                && Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Error Thread ");
        }

        tryExecute();
    }


    @Override
    public String toString() {
        return "InitTask{" +
                "mTaskName='" + getTaskName() + '\'' +
                '}';
    }


    /**
     * task内部状态进行设置 最终状态
     *
     * @param state
     */
    public final void setState(int state) {
        // Lets outside code force a state. Setting FINISH or FAILED before run makes tryExecute
        // skip execute(), and setting NONE or PRELOAD again allows another run.
        this.mState = state;
    }


    public void setAddTime(long time) {
        // Only stored and returned here; nothing in this class sets it.
        addTime = time;
    }

    public long getAddTime(){
        return addTime;
    }

    public void setStartExecTime(long time){
        startExecTime = time;
    }

    public long getStartExecTime() {
        return startExecTime;
    }

    public void setEndExecTime(long time){
        endExecTime = time;
    }

    public long getEndExecTime(){
        return endExecTime;
    }

    /**
     * Maps a state code to a log label. RUNNING is reported as "LOADING", and an unknown code
     * gives an empty string.
     */
    public static String getStateName(int state) {
        switch (state) {
            case InitTask.NONE:
                return "NONE";
            case InitTask.RUNNING:
                return "LOADING";
            case InitTask.FINISH:
                return "FINISH";
            case InitTask.FAILED:
                return "FAILED";
            case InitTask.PRELOAD:
                return "PRELOAD";
            default:
                return "";
        }
    }
}
