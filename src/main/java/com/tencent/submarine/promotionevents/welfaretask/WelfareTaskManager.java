/*
 * Keeps the welfare task list fetched from the server and hands runnable tasks to one executor per
 * task type. Fetching starts once a device ticket exists or a timeout passes. Failed first fetches
 * retry, then fall back to a local duration task; a successful first fetch starts polling and
 * schedules a midnight reset and refresh. Responses merge into a per-type to-do map, tasks whose
 * dependencies are all finished go to the matching executor, and accepted tasks leave the map. The
 * maps share the instance monitor, and logout or midnight clear them and reset every executor.
 */
package com.tencent.submarine.promotionevents.welfaretask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.submarine.EncourageTask;
import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskGroup;
import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskType;
import com.tencent.qqlive.protocol.pb.submarine.GetEncourageTasksResponse;
import com.tencent.qqlive.protocol.pb.submarine.PlayVideoDurationEncourageTaskConfiguration;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.basicapi.utils.TimeUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.turingd.TuringDIDManager;
import com.tencent.submarine.business.turingd.TuringdCallback;
import com.tencent.submarine.business.turingd.TuringdObserver;
import com.tencent.submarine.promotionevents.welfaretask.executor.CommonPlayDurationTaskExecutor;
import com.tencent.submarine.promotionevents.welfaretask.executor.LaunchRedEnvelopeExecutor;
import com.tencent.submarine.promotionevents.welfaretask.executor.PlayDurationExecutor;
import com.tencent.submarine.promotionevents.welfaretask.executor.ReminderExecutor;
import com.tencent.submarine.promotionevents.welfaretask.executor.RichManExecutor;
import com.tencent.submarine.promotionevents.welfaretask.executor.SignInTaskExecutor;
import com.tencent.submarine.promotionevents.welfaretask.executor.WelfareTaskExecutor;
import com.tencent.turingfd.sdk.base.ITuringDID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okio.ByteString;

/**
 * 福利任务总管理类
 */
public class WelfareTaskManager {
    // 轮询最小的间隔时间
    public static final int MIN_POLLING_MS = 1000;
    private static final String TAG = "WelfareTaskManager";
    // 请求turingd超时时间
    private static final long TURINGD_TIMEOUT = 5000L;
    /**
     * Number of retries after failures of the initial listener; with RETRY_PERIOD this is one
     * attempt per second, up to 10 more attempts.
     */
    private static final int RETRY_TIMES = 10;
    // 重试间隔
    private static final int RETRY_PERIOD = 1000;

    /**
     * Only decremented in this class, so the budget is shared by every failure of the initial
     * listener, including login-triggered requests.
     */
    private AtomicInteger maxRetryTimes = new AtomicInteger(RETRY_TIMES);
    // 是否已初始化
    private volatile boolean isInit = false;
    // 是否已安排零点任务
    private volatile boolean isSchedulingMidnightTask = false;
    // 是否拉取到任务列表
    private AtomicBoolean getTaskListSuccess = new AtomicBoolean(false);
    /**
     * Fired either by the turingd observer or by the timeout runnable; whichever comes first
     * cancels the other path by removing the timeout and unregistering, then starts the fetch. The
     * ticket argument is not used.
     */
    private final TuringdCallback turingdCallback = new TuringdCallback() {
        @Override
        public void onTuringdTaked(ITuringDID taid) {
            QQLiveLog.i(TAG, "onTuringdTaked");
            // 取消timeout计时
            HandlerUtils.removeCallbacks(turingdTimeOutRunnable);
            // 取消observer
            TuringdObserver.getInstance().unregisterObserver(this);
            asyncGetTask();
        }
    };
    /**
     * Posted for TURINGD_TIMEOUT (5000 ms) when no ticket exists; on expiry it proceeds as if the
     * ticket had arrived, passing null.
     */
    private final Runnable turingdTimeOutRunnable = () -> {
        QQLiveLog.i(TAG, "turingd timeout");
        turingdCallback.onTuringdTaked(null);
    };
    /**
     * Merges a response into the to-do map; polling, the midnight refresh and updateTaskList use
     * it directly, so their failures are only logged and never retried.
     */
    private final TaskListRequester.AsyncGetTaskListListener asyncGetTaskListListener = new TaskListRequester.AsyncGetTaskListListener() {
        @Override
        public void onFailure(int errCode, @Nullable GetEncourageTasksResponse response, Throwable throwable) {
            QQLiveLog.e(TAG, "initTaskListFromNetwork error = " + errCode);
        }

        @Override
        public void onSuccess(@NonNull GetEncourageTasksResponse response) {
            synchronized (WelfareTaskManager.this) {
                // Set before the groups are validated, so even a response with no groups counts as
                // success and stops the re-request on login refresh.
                getTaskListSuccess.set(true);
                List<EncourageTaskGroup> taskGroupList = response.task_groups;
                if (taskGroupList == null) {
                    QQLiveLog.e(TAG, "initTaskListFromNetwork taskGroups is null");
                    // Returning here also skips midnight scheduling and dispatch.
                    return;
                }
                if (taskGroupList.isEmpty()) {
                    QQLiveLog.e(TAG, "initTaskListFromNetwork taskGroups is empty");
                    return;
                }
                QQLiveLog.i(TAG, "taskGroup size = " + response.task_groups.size());
                for (EncourageTaskGroup taskGroup : response.task_groups) {
                    if (taskGroup == null || taskGroup.tasks == null || taskGroup.tasks.isEmpty()) {
                        QQLiveLog.e(TAG, "initTaskListFromNetwork taskGroup is empty");
                        continue;
                    }
                    if (taskGroup.tasks.get(0) == null) {
                        QQLiveLog.e(TAG, "initTaskListFromNetwork task 0 is null");
                        continue;
                    }
                    // A group's type comes from its first task, and every task in the group is
                    // built with that type.
                    EncourageTaskType taskType = taskGroup.tasks.get(0).task_type;
                    if (taskType == null) {
                        QQLiveLog.e(TAG, "initTaskListFromNetwork taskType is null");
                        continue;
                    }
                    QQLiveLog.i(TAG, "taskType = " + taskType);
                    // Lists persist across responses: a poll adds to the existing list, and
                    // addTaskToList replaces any entry with the same id.
                    if (!todoTaskList.containsKey(taskType)) {
                        todoTaskList.put(taskType, new ArrayList<>());
                    }
                    List<WelfareTask> welfareTaskList = todoTaskList.get(taskType);
                    for (EncourageTask task : taskGroup.tasks) {
                        if (task == null) {
                            QQLiveLog.e(TAG, "traverse group task is null");
                            continue;
                        }
                        String taskId = task.task_id;
                        if (StringUtils.isEmpty(taskId)) {
                            QQLiveLog.e(TAG, "task id is null");
                            continue;
                        }
                        // Only logged; the task is still processed below.
                        if (finishedTask.contains(taskId)) {
                            // 拉取时部分任务可能已经在本地完成
                            QQLiveLog.i(TAG, "merge task finished");
                        }
                        // Completed or rewarded tasks are recorded as finished so their dependents
                        // become runnable, yet they are still built and queued for their executor.
                        if (EncourageTaskUtils.isTaskCompleteOrReward(task)) {
                            finishedTask.add(task.task_id);
                        }
                        WelfareTask welfareTask = WelfareTaskFactory.createWelfareTask(taskType, task);
                        if (welfareTask != null) {
                            addTaskToList(welfareTask, welfareTaskList);
                        }
                    }
                    // 没有任务时，remove掉taskType
                    if (welfareTaskList.isEmpty()) {
                        QQLiveLog.i(TAG, "initTaskListFromNetwork no welfareTaskImpl for " + taskType);
                        // The key is dropped only if the list is still empty after the merge, e.g.
                        // a new type whose tasks all failed to build.
                        todoTaskList.remove(taskType);
                    }
                }
                // Reached only when the response had at least one group.
                getTaskListInMidnight(response);
                // 初始化任务列表后，如果executor注册在其之前，需要分发任务
                dispatchTask();
            }
        }
    };
    /**
     * Posted by retryGetTaskList; it repeats the initial request so that a further failure can
     * schedule the next retry.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            QQLiveLog.i(TAG, "retryRun");
            if (taskListRequester != null) {
                taskListRequester.asyncGetTaskList(initGetTaskListListener);
            }
        }
    };
    private final TaskListRequester.AsyncGetTaskListListener initGetTaskListListener = new TaskListRequester.AsyncGetTaskListListener() {
        @Override
        public void onFailure(int errCode, @Nullable GetEncourageTasksResponse response, Throwable throwable) {
            QQLiveLog.e(TAG, "initTaskListFromNetwork error = " + errCode);
            // Trace with the budget at 1: retryGetTaskList posts the last retry and drops the
            // budget to 0, so the fake task is added now while that retry is still pending. Later
            // failures find 0, post nothing and call addFakeDurationTask again, which returns
            // early once a duration task exists.
            retryGetTaskList();
            // 最后一次重试失败，添加一个模拟的时长任务
            if (maxRetryTimes.get() == 0) {
                addFakeDurationTask();
            }
        }

        @Override
        public void onSuccess(@NonNull GetEncourageTasksResponse response) {
            // Merges and dispatches first, so polling only starts afterwards.
            asyncGetTaskListListener.onSuccess(response);
            // Without an interval in the response no poll is started and any existing poll keeps
            // running.
            if (response.polling_interval_ms != null) {
                // The interval is clamped to at least MIN_POLLING_MS, e.g. 300 ms becomes 1000 ms.
                // Each success through this listener replaces the previous fixed-rate poll.
                synchronized (WelfareTaskManager.this) {
                    if (pollingFuture != null) {
                        pollingFuture.cancel(false);
                    }
                    // Polls go through updateTaskList, so their responses never reschedule this
                    // timer; only initial, retry and login-triggered successes do.
                    pollingFuture = SubmarineThreadManager.getInstance().getScheduledExecutorService().scheduleAtFixedRate(
                            () -> updateTaskList(), Math.max(MIN_POLLING_MS, response.polling_interval_ms),
                            Math.max(MIN_POLLING_MS, response.polling_interval_ms), TimeUnit.MILLISECONDS);
                }
            }
        }
    };
    // 用来发送网络请求
    private TaskListRequester taskListRequester;
    // 当前的轮询任务
    private ScheduledFuture<?> pollingFuture;
    // 待做任务列表，task type->welfare task list
    private HashMap<EncourageTaskType, List<WelfareTask>> todoTaskList;
    // task type->welfare task executor，每个任务类型只有一个executor
    private HashMap<EncourageTaskType, WelfareTaskExecutor> taskExecutorMap;
    // 已经完成的任务，用来做task的依赖
    private Set<String> finishedTask;

    private WelfareTaskManager() {
        taskListRequester = new TaskListRequester();
        todoTaskList = new HashMap<>();
        taskExecutorMap = new HashMap<>();
        finishedTask = new HashSet<>();
        registerExecutor(PlayDurationExecutor.getInstance());
        registerExecutor(SignInTaskExecutor.getInstance());
        // Two instances of one executor class, each bound to its own task type, since the map
        // holds one executor per type.
        registerExecutor(new CommonPlayDurationTaskExecutor(EncourageTaskType.ENCOURAGE_TASK_TYPE_ACCUMULATIVE_PLAY_DURATION));
        registerExecutor(new CommonPlayDurationTaskExecutor(EncourageTaskType.ENCOURAGE_TASK_TYPE_SPECIAL_VIDEO));
        registerExecutor(RichManExecutor.getInstance());
        registerExecutor(ReminderExecutor.getInstance());
        registerExecutor(LaunchRedEnvelopeExecutor.getInstance());
        // On logout the pending and finished task state is cleared and every executor is told to
        // reset its account tasks.
        LoginServer.get().register(new LoginCallback() {
            @Override
            public void onLogout(LoginType loginType, int status) {
                super.onLogout(loginType, status);
                resetAccountTasks();
            }
        });
    }

    @HookCaller(value = "submit")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+", "com.tencent.qqlive.log.XLogger"
    })
    @ImplementedInterface(value = "java.util.concurrent.ExecutorService", scope = Scope.ALL)
    public static Future submitTask(ExecutorService self, Runnable task) {
        // ThreadHooker is asked first; the executor's own submit runs the task only when that
        // returns null.
        Future future = ThreadHooker.submit(self, task);
        if (future != null) {
            return future;
        } else {
            return self.submit(task);
        }
    }

    /**
     * 添加一个模拟的时长任务
     */
    private void addFakeDurationTask() {
        // Logged-out users get no fallback task.
        if (!LoginServer.get().isLogin()) {
            return;
        }
        synchronized (WelfareTaskManager.this) {
            EncourageTaskType encourageTaskType = EncourageTaskType.ENCOURAGE_TASK_TYPE_PLAYVIDEO_DURATION;
            // 如果有时长任务，放弃添加
            if (todoTaskList.containsKey(encourageTaskType)) {
                return;
            }

            // A single local task with a fixed id and an encoded duration configuration; it lists
            // no dependent tasks, so it can run at once.
            EncourageTask task = new EncourageTask.Builder()
                    .task_id("local_duration_task")
                    .configuration(new Any.Builder().value(ByteString.of(PlayVideoDurationEncourageTaskConfiguration.ADAPTER.encode(
                            new PlayVideoDurationEncourageTaskConfiguration(5))))
                            .build()).build();
            List<WelfareTask> welfareTaskList = new ArrayList<>();
            welfareTaskList.add(WelfareTaskFactory.createWelfareTask(encourageTaskType, task));
            todoTaskList.put(encourageTaskType, welfareTaskList);
        }
        // Called outside the block; dispatchTask takes the same monitor itself.
        dispatchTask();
    }

    /**
     * Removes every queued task whose id equals the new task's id, then appends the new one, so a
     * re-fetched task replaces its older copy at the end. Tasks with a null id never match and are
     * kept.
     */
    private void addTaskToList(@NonNull WelfareTask task, @NonNull List<WelfareTask> welfareTaskList) {
        Iterator<WelfareTask> iterator = welfareTaskList.iterator();
        while (iterator.hasNext()) {
            WelfareTask welfareTask = iterator.next();
            if (welfareTask != null && welfareTask.getTaskInfo().task_id != null && task.getTaskInfo().task_id != null
                    && welfareTask.getTaskInfo().task_id.equals(task.getTaskInfo().task_id)) {
                iterator.remove();
            }
        }
        welfareTaskList.add(task);
    }

    /**
     * 初始化拉取任务
     */
    private void asyncGetTask() {
        QQLiveLog.i(TAG, "asyncGetTask");
        // Uses the initial listener, so failures retry and success starts polling.
        taskListRequester.asyncGetTaskList(initGetTaskListListener);
        // A login callback is registered on each call; a login refetches through the initial
        // listener.
        LoginServer.get().register(new LoginCallback() {
            @Override
            public void onLogin(LoginType loginType, int ret, String account, int status) {
                super.onLogin(loginType, ret, account, status);
                QQLiveLog.i(TAG, "initTaskListFromNetwork when login");
                taskListRequester.asyncGetTaskList(initGetTaskListListener);
            }

            @Override
            public void onRefresh(LoginType loginType, int status) {
                super.onRefresh(loginType, status);
                QQLiveLog.i(TAG, "onRefresh");
                // A token refresh only re-requests while no fetch has succeeded yet.
                if (!getTaskListSuccess.get()) {
                    taskListRequester.asyncGetTaskList(initGetTaskListListener);
                    QQLiveLog.i(TAG, "not success, trigger request");
                }
            }
        });
    }

    // 把可执行的任务分发给某个执行器
    private synchronized boolean dispatchSingleTask(@NonNull WelfareTaskExecutor executor) {
        // Only the given executor's type is considered; an empty can-run list returns false
        // without calling accept.
        if (todoTaskList.containsKey(executor.getTaskType())) {
            List<WelfareTask> taskList = getCanRunTaskList(todoTaskList.get(executor.getTaskType()));
            if (taskList.isEmpty()) {
                return false;
            }
            // 任务分发后，执行器会执行任务，因此我们只需要把这些任务从todo中删除，并不需要管具体任务执行状态
            if (executor.accept(taskList)) {
                removeDispatchedTask(executor.getTaskType(), taskList);
                // The type key is dropped once every queued task of that type has been handed out.
                if (todoTaskList.get(executor.getTaskType()).isEmpty()) {
                    todoTaskList.remove(executor.getTaskType());
                }
                return true;
            }
            QQLiveLog.e(TAG, "dispatchSingleTask executor didn't accept " + executor.getTaskType() + " task");
        }
        return false;
    }

    /**
     * Unlike dispatchSingleTask, accept is called here even when no task of a type can run yet.
     */
    private synchronized void dispatchTask() {
        QQLiveLog.i(TAG, "dispatchTask");
        Iterator<Map.Entry<EncourageTaskType, List<WelfareTask>>> iterator = todoTaskList.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<EncourageTaskType, List<WelfareTask>> kv = iterator.next();
            QQLiveLog.i(TAG, "dispatch taskType " + kv.getKey());
            EncourageTaskType taskType = kv.getKey();
            if (taskExecutorMap.containsKey(taskType)) {
                List<WelfareTask> canRunTaskList = getCanRunTaskList(kv.getValue());
                // 任务分发后，执行器会执行任务，因此我们只需要把这些任务从todo中删除，并不需要管具体任务执行状态
                if (taskExecutorMap.get(taskType).accept(canRunTaskList)) {
                    QQLiveLog.i(TAG, "dispatch taskType " + taskType + " to executor");
                    removeDispatchedTask(taskType, canRunTaskList);
                    if (todoTaskList.get(taskType).isEmpty()) {
                        // Removed through the iterator so the map can shrink during the loop
                        // without a ConcurrentModificationException.
                        iterator.remove();
                    }
                } else {
                    QQLiveLog.e(TAG, "dispatchTask executor didn't accept taskType " + kv.getKey());
                }
            } else {
                // Tasks without an executor stay queued until one registers for their type.
                QQLiveLog.i(TAG, "dispatchTask no executor for taskType " + kv.getKey());
            }
        }
    }

    // 返回任务列表中可以执行的任务
    @NonNull
    private List<WelfareTask> getCanRunTaskList(@NonNull List<WelfareTask> welfareTaskList) {
        List<WelfareTask> canRunTask = new ArrayList<>();
        for (WelfareTask task : welfareTaskList) {
            // A task runs only when every id it depends on is in finishedTask; e.g. with
            // dependencies [a, b] and finished {a} it waits until b is committed. A null or empty
            // dependency list lets it run.
            if (task.getTaskInfo().dependent_tasks != null) {
                if (!finishedTask.containsAll(task.getTaskInfo().dependent_tasks)) {
                    continue;
                }
            }
            canRunTask.add(task);
        }
        return canRunTask;
    }

    /**
     * The instance is built on the first call through InstanceHolder's class initialization, which
     * the JVM performs once.
     */
    public static WelfareTaskManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private synchronized void getTaskListInMidnight(@NonNull GetEncourageTasksResponse response) {
        QQLiveLog.i(TAG, "getTaskListInMidnight");
        // Only one pair of midnight jobs is pending at a time; the flag clears when the refresh
        // job runs.
        if (isSchedulingMidnightTask) {
            QQLiveLog.i(TAG, "isSchedulingMidnightTask - true");
            return;
        }
        if (response.server_time == null) {
            return;
        }
        // Server time is in seconds and is converted to milliseconds; the result is the delay
        // until the next day begins.
        long time = TimeUtils.getDurationTillTomorrow(response.server_time * 1000);
        // The reset runs at exactly that delay, before the refresh scheduled below.
        SubmarineThreadManager.getInstance().getScheduledExecutorService().schedule(() -> resetTasksWhenMidnight(),
                time, TimeUnit.MILLISECONDS);
        if (response.ramdon_time != null) {
            // The refresh is pushed back by ramdon_time seconds; e.g. a delay of 3,600,000 ms and
            // ramdon_time 30 make the refresh run at 3,630,000 ms, 30 s after the reset.
            time += response.ramdon_time * 1000;
        }
        QQLiveLog.i(TAG, "timeUnit till tomorrow = " + time);
        SubmarineThreadManager.getInstance().getScheduledExecutorService().schedule(() -> {
            isSchedulingMidnightTask = false;
            updateTaskList();
        }, time, TimeUnit.MILLISECONDS);
        isSchedulingMidnightTask = true;
    }

    /**
     * Not synchronized itself; its callers hold the monitor. Each task is removed by equality, one
     * occurrence per entry.
     */
    private void removeDispatchedTask(@NonNull EncourageTaskType taskType, @NonNull List<WelfareTask> welfareTaskList) {
        if (todoTaskList.get(taskType) == null) {
            return;
        }
        for (WelfareTask task : welfareTaskList) {
            todoTaskList.get(taskType).remove(task);
        }
    }

    private synchronized void resetAccountTasks() {
        QQLiveLog.i(TAG, "resetAccountTasks");
        resetTasks();
        // Executors stay registered; only their own state is reset.
        for (Map.Entry<EncourageTaskType, WelfareTaskExecutor> taskExecutor : taskExecutorMap.entrySet()) {
            if (taskExecutor != null && taskExecutor.getValue() != null) {
                taskExecutor.getValue().resetAccountTasks();
            }
        }
    }

    /**
     * Callers must hold the monitor; both call sites are synchronized.
     */
    private void resetTasks() {
        todoTaskList.clear();
        finishedTask.clear();
    }

    /**
     * The cleared lists are refilled by the refresh scheduled in getTaskListInMidnight.
     */
    private synchronized void resetTasksWhenMidnight() {
        QQLiveLog.i(TAG, "resetTasksWhenMidnight");
        resetTasks();
        for (Map.Entry<EncourageTaskType, WelfareTaskExecutor> taskExecutor : taskExecutorMap.entrySet()) {
            if (taskExecutor != null && taskExecutor.getValue() != null) {
                taskExecutor.getValue().resetTasksWhenMidnight();
            }
        }
    }

    // 重试获取任务列表
    private void retryGetTaskList() {
        QQLiveLog.i(TAG, "retryGetTaskList left retry time=" + maxRetryTimes);
        // At 0 no retry is posted; removing the pending runnable first keeps at most one retry
        // queued.
        if (maxRetryTimes.get() > 0) {
            maxRetryTimes.decrementAndGet();
            HandlerUtils.removeCallbacks(retryRunnable);
            HandlerUtils.postDelayed(retryRunnable, RETRY_PERIOD);
        }
    }

    // 记录已完成的任务，并重新分发依赖它的任务
    public synchronized void commitTask(@NonNull WelfareTask task) {
        // Tasks with an empty id are not recorded, so nothing can depend on them.
        if (!StringUtils.isEmpty(task.getTaskInfo().task_id)) {
            finishedTask.add(task.getTaskInfo().task_id);
        }
        // The redispatch runs on the task executor and waits for this monitor, so it starts only
        // after commitTask releases the lock.
        submitTask(SubmarineThreadManager.getInstance().getTaskExecutor(), () -> dispatchTask());
    }

    // 拉取任务列表
    public void initTaskListFromNetwork() {
        // Only the first call proceeds.
        if (isInit) {
            return;
        }
        QQLiveLog.i(TAG, "initTaskListFromNetwork");
        isInit = true;
        // Without a ticket the fetch waits for the observer or the 5000 ms timeout, whichever
        // fires first.
        if (Utils.isEmpty(TuringDIDManager.getInstance().getTaidTicket())) {
            TuringdObserver.getInstance().registerObserver(turingdCallback);
            HandlerUtils.postDelayed(turingdTimeOutRunnable, TURINGD_TIMEOUT);
        } else {
            asyncGetTask();
        }
    }

    // 注册任务执行器，如果之前有任务它会自动分发
    public synchronized void registerExecutor(@NonNull WelfareTaskExecutor taskExecutor) {
        // A second executor for the same type replaces the first, and queued tasks of that type
        // are offered to the new one at once.
        if (taskExecutorMap.containsKey(taskExecutor.getTaskType())) {
            QQLiveLog.e(TAG, "same taskType executor, old one will be override");
        }
        QQLiveLog.i(TAG, "register taskType " + taskExecutor.getTaskType() + " executor");
        taskExecutorMap.put(taskExecutor.getTaskType(), taskExecutor);
        // 分发任务给当前的执行器
        dispatchSingleTask(taskExecutor);
    }

    public synchronized void unregisterExecutor(@NonNull WelfareTaskExecutor taskExecutor) {
        if (!taskExecutorMap.containsKey(taskExecutor.getTaskType())) {
            QQLiveLog.e(TAG, "unregisterExecutor taskType " + taskExecutor.getTaskType() + " register executor");
            return;
        }
        // Queued tasks of that type stay in the to-do map until another executor registers.
        taskExecutorMap.remove(taskExecutor.getTaskType());
    }

    public void updateTaskList() {
        // A one-off fetch through the merge listener: no retry on failure and no change to
        // polling.
        taskListRequester.asyncGetTaskList(asyncGetTaskListListener);
    }

    public static class InstanceHolder {
        private static final WelfareTaskManager INSTANCE = new WelfareTaskManager();

        private InstanceHolder() {}
    }
}
