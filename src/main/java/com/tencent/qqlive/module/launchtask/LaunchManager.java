/*
 * Coordinates staged startup work: addTask keeps only tasks whose process strategies accept the
 * current process name, records them in the shared TaskCollection and queues each new one on the
 * dispatcher keyed by its load type and thread strategy. The report methods mark the app and
 * first-activity stages; each optionally adds boost setup work, then resumes that stage's
 * sub-thread and main-looper dispatchers. Callers fetch results by task name, either with a
 * callback parked in mTaskCallBackMap or by blocking on the task's executor. Executor results come
 * back through mExecutorCallBack, which hands them to the parked callback.
 */
package com.tencent.qqlive.module.launchtask;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.module.launchtask.boost.ITasksConfigBoost;
import com.tencent.qqlive.module.launchtask.boost.SetupAppAttachBaseSubInitTask;
import com.tencent.qqlive.module.launchtask.boost.SetupAppCreateSubInitTask;
import com.tencent.qqlive.module.launchtask.boost.SetupAppCreatedSubInitTask;
import com.tencent.qqlive.module.launchtask.boost.SetupSetupFirstActivityCreateSubInitTask;
import com.tencent.qqlive.module.launchtask.boost.SetupSetupFirstActivityPauseSubInitTask;
import com.tencent.qqlive.module.launchtask.boost.SetupSetupFirstActivityResumeSubInitTask;
import com.tencent.qqlive.module.launchtask.dispatcher.ConditionDispatcher;
import com.tencent.qqlive.module.launchtask.dispatcher.DispatcherManager;
import com.tencent.qqlive.module.launchtask.executor.ExecutorManager;
import com.tencent.qqlive.module.launchtask.executor.INotifiedExecutor;
import com.tencent.qqlive.module.launchtask.executor.ThreadExecutor;
import com.tencent.qqlive.module.launchtask.idle.IdleManager;
import com.tencent.qqlive.module.launchtask.monitor.LifeCycleType;
import com.tencent.qqlive.module.launchtask.monitor.TaskLogUtils;
import com.tencent.qqlive.module.launchtask.strategy.IProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.module.launchtask.util.LLog;
import com.tencent.qqlive.module.launchtask.util.ProcessUtil;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * LaunchManager.
 */
public class LaunchManager {
    /** .ctor. */
    private LaunchManager() {
        // All field initializers, including mExecutorCallBack declared further down, run before
        // this body, so the executors receive a non-null result callback.
        mExecutorManager.initExecutors(mExecutorCallBack);
        // Built after the executors are initialized, since the dispatcher manager is constructed
        // around the executor manager.
        mDispatcherManager = new DispatcherManager(mExecutorManager);
    }

    /** Init singleton. */
    public static class Singleton {
        /**
         * Created when the Singleton holder is first initialized, which the first getInstance call
         * triggers; the JVM runs class initialization once, so every caller gets the same
         * instance.
         */
        private static final LaunchManager INSTANCE = new LaunchManager();

        private Singleton() {
        }
    }

    /**
     * 调试开关：开启后按 Class 查找不到任务时抛出异常（默认false）
     */
    public static boolean Debug = false;
    public static final String TAG = "LaunchManager";
    /**
     * Core size applied to the IdleHigh and IdleMiddle sub-thread executors when idle work starts,
     * provided those executors are ThreadExecutor instances.
     */
    public static final int THREAD_CORE_SIZE_IDLE = 1;
    /**
     * 等待任务执行结果的回调
     */
    private final ConcurrentHashMap<String, TaskCallBack<InitTask>> mTaskCallBackMap =
            new ConcurrentHashMap<String, TaskCallBack<InitTask>>();
    /** TaskItem 的管理接口 */
    public TaskCollection mTaskCollection = TaskCollection.getInstance();
    /**
     * 线程管理器
     * Thread manager
     */
    private final ExecutorManager mExecutorManager = new ExecutorManager();
    /** Dispatcher manager. */
    private final DispatcherManager mDispatcherManager;
    /** app context */
    private Context mContext;
    /**
     * Set only through setApplication, which also registers the lifecycle listener; null until
     * then.
     */
    private Application mApplication;
    /** 区分主进程子进程 */
    private boolean mIsMainProcess = true;
    /** activity生命周期监听 */
    private LifeCycleListener mLifecycleListener;
    /** idle管理 */
    private IdleManager mIdleManager;
    /** 任务配置 */
    private ITasksConfigBoost mTasksConfigBoost;
    /**
     * Optional observer; when null, reportAppCreate skips the await hooks.
     */
    public TaskExecuteMonitor taskExecuteMonitor;
    /** 实例获取 */
    public static LaunchManager getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * 初始化context．
     *
     * @param context        上下文
     * @param isMainProcess  是否为主进程
     */
    public void init(final Context context, final boolean isMainProcess) {
        // addTask derives the current process name from this context to match task process
        // strategies, so init belongs before any task is added.
        this.mContext = context;
        // Stored only for isMainProcess; task process matching uses the context's process name
        // instead.
        mIsMainProcess = isMainProcess;
    }

    public void setTasksConfigBoost(final ITasksConfigBoost boost) {
        // With no boost set, every report method skips its setup work and only resumes the stage's
        // dispatchers.
        this.mTasksConfigBoost = boost;
    }

    /**
     * 设置 Application 并注册 Activity 生命周期监听．
     *
     * @param application  application
     */
    public void setApplication(Application application) {
        mApplication = application;
        // Activity lifecycle callback registration exists from API level 14; below that no
        // first-activity stage is reported automatically.
        if (Build.VERSION.SDK_INT >= 14) {
            mApplication.registerActivityLifecycleCallbacks(getLifecycleCallbacks());
        }
    }

    /**
     * 添加任务，仅当任务与当前进程匹配且未添加过时交给对应的 dispatcher．
     *
     * @param task  待添加任务
     */
    public void addTask(InitTask task) {
        LLog.i(TAG, "method addTask >>> " + task.toString());
        // A task that no strategy accepts for this process is dropped without being stored.
        if (!isMatchTaskAndProcess(task)) {
            return;
        }
        // False for a name already stored, so a duplicate is neither kept nor queued again; the
        // first task with a given name wins.
        boolean added = mTaskCollection.addTask(task);
        if (added) {
            // The dispatcher key is the pair of load type and thread strategy; if no dispatcher
            // exists, the task stays retrievable by name but is not queued here.
            ConditionDispatcher dispatcher = mDispatcherManager.getDispatcher(task.getLoadType(),
                    task.getThreadStrategy());
            if (dispatcher != null) {
                dispatcher.addTask(task);
            } else {
                LLog.w(TAG, "method addTask >>> task = " + task + ", dispatcher is NULL");
            }
        }
    }

    public void clear() {
        // Only the stored tasks are forgotten; this method touches neither the dispatchers nor the
        // parked callbacks.
        this.mTaskCollection.clear();
    }

    public Application getApplication() {
        return mApplication;
    }

    public Context getContext() {
        return mContext;
    }

    public InitTask getTask(final String taskName) {
        return mTaskCollection.getTask(taskName);
    }

    /**
     * 根据预加载类型获取所有的Task
     *
     * @param type  预加载类型
     */
    public List<InitTask> getTaskList(final LoadType type) {
        // Returns a copy in insertion order, so callers may modify it without affecting the
        // collection.
        return mTaskCollection.getTasks(type);
    }

    public boolean isAppCreating() {
        // Only the main-looper AppCreate dispatcher is checked; sub-thread AppCreate work is not
        // considered.
        ConditionDispatcher dispatcher = this.mDispatcherManager.getDispatcher(LoadType.AppCreate,
                ThreadStrategy.MainLooper);
        return dispatcher != null && dispatcher.isWorking();
    }

    private boolean isMatchTaskAndProcess(final InitTask item) {
        // A task without a strategy array never runs in any process.
        if (item == null || item.getProcessStrategy() == null) {
            return false;
        }
        String processName = ProcessUtil.getProcessName(mContext);
        IProcessStrategy[] strategies = item.getProcessStrategy();
        // One accepting strategy is enough; an empty array matches nothing.
        for (IProcessStrategy strategy : strategies) {
            if (strategy.isRun(processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是主进程.
     * Main process.
     */
    public boolean isMainProcess() {
        return mIsMainProcess;
    }

    public boolean isPreLoading() {
        // True only while the main-looper Preload dispatcher is working; reportPreLoad is what
        // resumes it.
        ConditionDispatcher dispatcher = this.mDispatcherManager.getDispatcher(LoadType.Preload,
                ThreadStrategy.MainLooper);
        return dispatcher != null && dispatcher.isWorking();
    }

    public void loadTask(
            final Class<? extends InitTask> clsTask, final LoadType type, final TaskCallBack callBack) {
        // Names take the form class name, colon, load type name, e.g.
        // com.example.FooTask:AppCreate; the lookup succeeds only if the task was stored under
        // that same name.
        String taskName = clsTask.getName() + ":" + type.name();
        loadTask(taskName, callBack);
    }

    /**
     * 同步阻塞等待任务完成，谨慎使用，避免ANR
     *
     *@param clsTask 任务类
     *@param type    预加载时间类型
     *@return true task已执行　false task未执行
     */
    public boolean loadTaskBlocked(final Class<? extends InitTask> clsTask,
                                   final LoadType type) {
        String taskName = clsTask.getName() + ":" + type.name();
        return this.loadTaskBlocked(taskName);
    }

    /**
     * 根据 Class 自动搜索执行,若已执行返回InitTask
     *
     * @param clsTask 任务类
     */
    public void loadTask(final Class<? extends InitTask> clsTask, TaskCallBack callback) {
        try {
            String finalTaskName = null;
            // Load types are tried in enum declaration order and the first stored name wins, so a
            // class registered under several types resolves to the earliest one.
            for (LoadType loadType : LoadType.values()) {
                String taskName = clsTask.getName() + ":" + loadType.name();
                if (mTaskCollection.containsTask(taskName)) {
                    finalTaskName = taskName;
                    break;
                }
            }
            // TextUtils.isEmpty also covers the null left when no type matched, which is reported
            // like an unknown task with result 10003.
            if (TextUtils.isEmpty(finalTaskName)) {
                if (callback != null) {
                    callback.onTaskComplete(null, 10003);
                }
            } else {
                loadTask(finalTaskName, callback);
            }
        } catch (Exception e) {
            // Any failure during the search, such as a null class, ends in the same not-found
            // result.
            if (callback != null) {
                callback.onTaskComplete(null, 10003);
            }
        }
    }

    /**
     * 根据 Class 自动搜索并同步等待执行结果
     *
     * @param clsTask 任务类
     */
    public boolean loadTaskBlocked(final Class<? extends InitTask> clsTask) {
        try {
            // Same first-match search in enum order as the callback version.
            for (LoadType loadType : LoadType.values()) {
                String taskName = clsTask.getName() + ":" + loadType.name();
                if (this.mTaskCollection.containsTask(taskName)) {
                    return this.loadTaskBlocked(taskName);
                }
            }
            if (Debug) {
                throw new RuntimeException("not found task " + clsTask.getName());
            }
            return false;
        } catch (Exception e) {
            // Any exception during the search or the wait yields false.
            return false;
        }
    }

    /**
     * Report AppCreate without waiting.
     */
    public void reportAppCreate() {
        // Runs both the AppCreate and AppCreated stages without blocking on sub-thread work.
        reportAppCreate(false);
    }

    /**
     * Runs the AppCreate stage, optionally waits for its sub-thread tasks, then runs the
     * AppCreated stage; with await true, AppCreated is resumed only after that wait returns.
     */
    public void reportAppCreate(final boolean await) {
        LLog.i(TAG, "reportAppCreate start await = " + await);
        if (mTasksConfigBoost != null) {
            addTask(new SetupAppCreateSubInitTask(mTasksConfigBoost));
            mTasksConfigBoost.setupAppCreateMainTasks();
        }
        LLog.i(TAG, "reportAppCreate resumeDispatcher AppCreate");
        mDispatcherManager.resumeDispatcher(LoadType.AppCreate, ThreadStrategy.SubThread);
        mDispatcherManager.resumeDispatcher(LoadType.AppCreate,
                ThreadStrategy.MainLooper);
        if (await) {
            // report await start
            TaskLogUtils.printLifecycle(LifeCycleType.ApplicationCreateAwait);
            // The monitor hooks bracket only the wait itself, not the setup or resume calls.
            if (taskExecuteMonitor != null) {
                taskExecuteMonitor.onAwaitStart();
            }
            LLog.i(TAG, "reportAppCreate awaitFinishDispatcher AppCreated");
            // Only the sub-thread AppCreate dispatcher is awaited, and the calling thread blocks
            // here; main-looper AppCreate work is not waited for.
            mDispatcherManager.awaitFinishDispatcher(LoadType.AppCreate,
                    ThreadStrategy.SubThread);
            if (taskExecuteMonitor != null) {
                taskExecuteMonitor.onAwaitEnd();
            }
            // report await end
            TaskLogUtils.printLifecycle(LifeCycleType.ApplicationCreateAwaitEnd);
        }

        // AppCreated setup follows any wait, so with await true it begins only after the
        // sub-thread AppCreate dispatcher has been awaited.
        if (mTasksConfigBoost != null) {
            addTask(new SetupAppCreatedSubInitTask(mTasksConfigBoost));
            mTasksConfigBoost.setupAppCreatedMainTasks();
        }
        LLog.i(TAG, "reportAppCreate resumeDispatcher AppCreated");
        mDispatcherManager.resumeDispatcher(LoadType.AppCreated, ThreadStrategy.SubThread);
        mDispatcherManager.resumeDispatcher(LoadType.AppCreated, ThreadStrategy.MainLooper);
    }

    /**
     * 上报 AttachBase 阶段.
     */
    public void reportAttachBase() {
        LLog.i(TAG, "reportAttachBase");
        if (mTasksConfigBoost != null) {
            addTask(new SetupAppAttachBaseSubInitTask(mTasksConfigBoost));
            mTasksConfigBoost.setupAppAttachBaseMainTasks();
        }
        mDispatcherManager.resumeDispatcher(LoadType.AttachBase, ThreadStrategy.SubThread);
        mDispatcherManager.resumeDispatcher(LoadType.AttachBase, ThreadStrategy.MainLooper);
    }

    /**
     * Called by LifeCycleListener on the first activity creation only; it follows the same
     * setup-then-resume pattern as reportAttachBase.
     */
    public void reportFirstActivityCreate() {
        TaskLogUtils.printLifecycle(LifeCycleType.FirstActivityCreate);
        LLog.i(TAG, "reportFirstActivityCreate");
        if (mTasksConfigBoost != null) {
            addTask(new SetupSetupFirstActivityCreateSubInitTask(mTasksConfigBoost));
            mTasksConfigBoost.setupFirstActivityCreateMainTasks();
        }
        mDispatcherManager.resumeDispatcher(LoadType.FirstActivityCreate, ThreadStrategy.SubThread);
        mDispatcherManager.resumeDispatcher(LoadType.FirstActivityCreate, ThreadStrategy.MainLooper);
    }

    public void reportFirstActivityPause() {
        TaskLogUtils.printLifecycle(LifeCycleType.FirstActivityPaused);
        LLog.i(TAG, "reportFirstActivityPause");
        if (mTasksConfigBoost != null) {
            addTask(new SetupSetupFirstActivityPauseSubInitTask(mTasksConfigBoost));
            mTasksConfigBoost.setupFirstActivityPauseMainTasks();
        }
        mDispatcherManager.resumeDispatcher(LoadType.FirstActivityPaused, ThreadStrategy.SubThread);
        mDispatcherManager.resumeDispatcher(LoadType.FirstActivityPaused, ThreadStrategy.MainLooper);
    }

    /**
     * Called by LifeCycleListener on the first activity resume only.
     */
    public void reportFirstActivityResume() {
        TaskLogUtils.printLifecycle(LifeCycleType.FirstActivityResume);
        LLog.i(TAG, "reportFirstActivityResume");
        if (mTasksConfigBoost != null) {
            addTask(new SetupSetupFirstActivityResumeSubInitTask(mTasksConfigBoost));
            mTasksConfigBoost.setupFirstActivityResumeMainTasks();
        }
        mDispatcherManager.resumeDispatcher(LoadType.FirstActivityResume, ThreadStrategy.SubThread);
        mDispatcherManager.resumeDispatcher(LoadType.FirstActivityResume, ThreadStrategy.MainLooper);
    }

    /**
     * Pre-load, need to be trigger by yourself.
     */
    public void reportPreLoad() {
        LLog.i(TAG, "reportPreLoad");
        // Unlike the other stages, no boost setup runs and only the main-looper Preload dispatcher
        // is resumed; a sub-thread Preload dispatcher is not resumed here.
        mDispatcherManager.resumeDispatcher(LoadType.Preload, ThreadStrategy.MainLooper);
    }

    public void start() {
        LLog.i(TAG, "start");

        // The IdleHigh sub-thread executor has its core size set to THREAD_CORE_SIZE_IDLE before
        // idle dispatch begins.
        INotifiedExecutor idleNormalThreadExecutor =
                mExecutorManager.getExecutor(LoadType.IdleHigh, ThreadStrategy.SubThread);
        // Only ThreadExecutor exposes setCoreSize; other executor types are left as they are.
        if (idleNormalThreadExecutor instanceof ThreadExecutor) {
            ((ThreadExecutor) idleNormalThreadExecutor).setCoreSize(THREAD_CORE_SIZE_IDLE);
        }

        // The IdleManager is created on first use by any of the three start methods and then
        // shared.
        if (mIdleManager == null) {
            mIdleManager = new IdleManager(mDispatcherManager);
        }
        mIdleManager.start();
    }

    public void startIdleHighTask() {
        LLog.i(TAG, "startIdleHighTask");
        INotifiedExecutor threadExecutor =
                mExecutorManager.getExecutor(
                        LoadType.IdleHigh, ThreadStrategy.SubThread);
        if (threadExecutor instanceof ThreadExecutor) {
            ((ThreadExecutor) threadExecutor).setCoreSize(THREAD_CORE_SIZE_IDLE);
        }

        if (mIdleManager == null) {
            mIdleManager = new IdleManager(mDispatcherManager);
        }
        mIdleManager.startIdleHighTask();
    }

    public void startNormalIdleTask() {
        LLog.i(TAG, "startNormalIdleTask");
        // Same as startIdleHighTask, but for the IdleMiddle executor.
        INotifiedExecutor threadExecutor =
                mExecutorManager.getExecutor(LoadType.IdleMiddle, ThreadStrategy.SubThread);
        if (threadExecutor instanceof ThreadExecutor) {
            ((ThreadExecutor) threadExecutor).setCoreSize(THREAD_CORE_SIZE_IDLE);
        }

        if (mIdleManager == null) {
            mIdleManager = new IdleManager(mDispatcherManager);
        }
        mIdleManager.startNormalIdleTask();
    }

    public List<InitTask> getTaskList(LoadType type, ThreadStrategy strategy) {
        // Filtered copy holding the tasks of this load type whose thread strategy equals the given
        // one.
        return mTaskCollection.getTasks(type, strategy);
    }

    /**
     * Synchronized lazy creation keeps a single listener, so its first-activity flags hold across
     * repeated setApplication calls.
     */
    private synchronized Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        if (mLifecycleListener == null) {
            mLifecycleListener = new LifeCycleListener();
        }
        return mLifecycleListener;
    }

    private INotifiedExecutor getExecutorByTask(InitTask task) {
        if (task == null) {
            return null;
        }
        // Chosen by the same load type and thread strategy pair that picks the task's dispatcher.
        return mExecutorManager.getExecutor(task.getLoadType(),
                task.getThreadStrategy());
    }

    /**
     * 异步获取执行任务
     *
     * @param taskName 任务名称
     */
    private void loadTask(final String taskName, final TaskCallBack<InitTask> callback) {
        // Unknown names are answered at once with result 10003.
        InitTask task = getTask(taskName);
        if (task == null) {
            LLog.w(TAG, "loadTask >>> task(" + taskName + ") is not exist");
            if (callback != null) {
                callback.onTaskComplete(null, 10003);
            }
            return;
        }

        if (callback != null) {
            //任务已执行结束 直接返回执行结果
            if (task.getState() == 10001 || task.getState() == 10004) {
                // States 10001 and 10004 count as finished: the callback runs right away on the
                // caller's thread with the state as its result, and the executor is not asked.
                callback.onTaskComplete(task, task.getState());
                return;
            } else {
                // Only one callback is kept per task name, so a later loadTask for the same
                // unfinished task replaces an earlier callback; registering before getResultAsync
                // ensures that a result reported straight away still finds it.
                mTaskCallBackMap.put(taskName, callback);
            }
        }

        // Even without a callback, the executor is still asked for the result.
        INotifiedExecutor taskExecutor = getExecutorByTask(task);
        if (taskExecutor != null) {
            taskExecutor.getResultAsync(task);
        }
    }

    /**
     * sync fetch result.
     *
     * @param taskName taskName.
     */
    private boolean loadTaskBlocked(final String taskName) {
        boolean isReady = false;
        InitTask task = getTask(taskName);
        // Unknown task gives false without blocking.
        if (task == null) {
            return isReady;
        }

        //任务已执行成功 直接返回结果
        if (task.getState() == 10001) {
            isReady = true;
            return isReady;
        }

        //阻塞调用
        INotifiedExecutor taskExecutor = getExecutorByTask(task);
        // Any other state, including 10004, goes to the executor, which may block the caller; with
        // no executor the answer is false.
        if (taskExecutor != null) {
            isReady = taskExecutor.getResultSync(task);
        }

        return isReady;
    }


    /**
     * 任务结果统一入口
     */
    private final INotifiedExecutor.ExecutorCallBack mExecutorCallBack =
            new INotifiedExecutor.ExecutorCallBack() {
                // Passed to initExecutors in the constructor; results reported through it reach
                // the callbacks parked by loadTask.
                @Override
                public void onExecutorResult(int rCode, InitTask task) {
                    startNotify(rCode, task);
                    LLog.d(TAG, getClass().getSimpleName()
                            + " onExecutorResult isReady= " + (task.getState() == 10001));
                }

                private void startNotify(int result, InitTask task) {
                    if (task == null) {
                        return;
                    }

                    // Uses remove rather than get, so each parked callback fires at most once; a
                    // later result for the same name finds nothing unless loadTask parks a new
                    // callback.
                    TaskCallBack taskCallBack = mTaskCallBackMap.remove(task.getTaskName());
                    if (taskCallBack != null) {
                        taskCallBack.onTaskComplete(task, result);
                    }
                }
            };

    /**
     * 任务回调
     * Result callback.
     */
    public interface TaskCallBack<T extends InitTask> {
        /**
         * The result is the executor's code, the task's finished state, or 10003 with a null task
         * when the name is unknown.
         */
        void onTaskComplete(T task, int result);
    }
}
