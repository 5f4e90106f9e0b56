/*
 * Schedules download tasks on one dedicated handler thread: it decides which tasks run now, which
 * wait in a queue and which pause, depending on priority, a concurrency limit and the current
 * network type. Public entry points (schedule, pause, complete, fail, cancel), runner callbacks
 * and network-switch events all pass their work through postToHandler, so the running-runner list
 * and the pending queue change on the scheduler thread. Most paths end in scheduleNext, which
 * starts queued tasks from the head while slots remain. At construction the thread is started, the
 * handler is bound to its looper, and unfinished tasks from the database are reloaded.
 */
package com.tencent.tkd.downloader.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.tkd.downloader.DownloadErrorDetail;
import com.tencent.tkd.downloader.DownloadPriority;
import com.tencent.tkd.downloader.DownloadStatus;
import com.tencent.tkd.downloader.PauseReason;
import com.tencent.tkd.downloader.component.DownloadComponents;
import com.tencent.tkd.downloader.db.TaskDatabase;
import com.tencent.tkd.downloader.network.NetworkMonitor;
import com.tencent.tkd.downloader.network.NetworkType;
import com.tencent.tkd.downloader.utils.DownloadLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

final class DownloadScheduler extends HandlerThread implements IDownloadRunner.Callback, WorkerScheduler, NetworkMonitor.NetworkListener {
    private static final String TAG = "TKD_DOWN::DownScheduler";
    /**
     * Limit on concurrently running non-HIGH runners; read once from the components at
     * construction.
     */
    private final int maxRunningCount;
    private final TaskDatabase database;
    private final DownloadComponents components;
    private final DownloadNotifier notifier;
    private final NetworkMonitor networkMonitor;
    /**
     * Runners that have been started and not yet taken or released, in start order.
     */
    private final LinkedList<IDownloadRunner> runningRunners = new LinkedList<>();
    /**
     * Tasks waiting for a slot; scheduleNext always takes from the head, so its order is the start
     * order. It is sorted only when rebuilt, while requeueTask appends at the tail.
     */
    private final LinkedList<DownloadTask> pendingTasks = new LinkedList<>();
    private final Comparator<DownloadTask> taskComparator = new TaskPriorityComparator();
    private Handler handler;

    /**
     * Orders tasks by priority value, and tasks of equal priority by creation time.
     */
    public static final class TaskPriorityComparator implements Comparator<DownloadTask> {
        private TaskPriorityComparator() {
        }

        @Override
        public final int compare(DownloadTask lhs, DownloadTask rhs) {
            if (lhs.getPriority() != rhs.getPriority()) {
                int lhsVal = lhs.getPriority().getValue();
                int rhsVal = rhs.getPriority().getValue();
                if (lhsVal > rhsVal) {
                    return 1;
                }
                // Reached when the two priority objects differ; if their values still match, the
                // result is 0 and creation time is not consulted.
                return lhsVal == rhsVal ? 0 : -1;
            } else if (lhs.getCreateTime() > rhs.getCreateTime()) {
                return 1;
            } else {
                return lhs.getCreateTime() == rhs.getCreateTime() ? 0 : -1;
            }
        }
    }

    // Starts the thread through ThreadHooker, falling back to a plain start().
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    @HookCaller("start")
    public static void startThread(DownloadScheduler host) {
        // ThreadHooker reports whether it started the thread itself; only a false result leads to
        // the plain start() call.
        if (!ThreadHooker.startThread(host)) {
            host.start();
        }
    }

    @HookClass(scope = Scope.ALL_SELF, value = "android.os.HandlerThread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker", "com.tencent.qqlive.modules.vb.stabilityguard.impl.AsyncInputEventReceiver", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+", "com.tencent.tbscommon+", "com.tencent.tbs+", "com.tencent.smtt+", "com.tencent.mtt+", "com.tencent.xweb+"})
    @HookCaller("start")
    public static void startHandlerThread(DownloadScheduler host) {
        // Falls back through startThread, which in turn falls back to start(), so a thread start
        // is attempted on every path.
        if (!ThreadHooker.startHandlerThread(host)) {
            startThread(host);
        }
    }

    public DownloadScheduler(DownloadComponents config, TaskDatabase database2) {
        // Names the thread and passes -1 as the HandlerThread priority argument.
        super("down_sdl", -1);
        this.components = config;
        this.database = database2;
        this.maxRunningCount = config.maxConcurrent();
        this.notifier = config.dispatcher();
        this.networkMonitor = config.networkStatus();
        // Registered before the handler exists; a network callback arriving before the handler is
        // assigned is dropped by postToHandler, because it ignores work while the handler is null.
        this.networkMonitor.addListener(this);
        DownloadLog.log(TAG, "DownloadScheduler() init");
        startHandlerThread(this);
        // HandlerThread.getLooper() blocks until the started thread has prepared its looper, so
        // the handler is bound to the scheduler thread and not the caller's.
        this.handler = new Handler(getLooper());
        postToHandler(new Runnable() {
            @Override
            public final void run() {
                DownloadLog.log(DownloadScheduler.TAG, "loadAllNonFinishList ...");
                // Runs on the scheduler thread, so reloading persisted tasks happens after
                // construction returns.
                DownloadScheduler.loadAllNonFinishList(DownloadScheduler.this);
            }
        });
    }

    @Override
    public final void complete(final DownloadTask task) {
        DownloadLog.log(TAG, "removeDownloadTask() called with: task = [" + task + "]");
        postToHandler(new Runnable() {
            @Override
            public final void run() {
                IDownloadRunner runner = DownloadScheduler.takeRunner(DownloadScheduler.this, task);
                if (runner != null) {
                    runner.pause(PauseReason.REMOVE);
                } else {
                    DownloadScheduler.getPendingTasks(DownloadScheduler.this).remove(task);
                    DownloadScheduler.deleteTask(DownloadScheduler.this, task);
                }
                DownloadScheduler.triggerSchedule(DownloadScheduler.this);
            }
        });
    }

    @Override
    public final void schedule(final DownloadTask task) {
        DownloadLog.log(TAG, "startDownloadTask: " + task);
        // The CREATE notification is sent on the calling thread, before the start attempt runs on
        // the scheduler thread.
        this.notifier.notifyStatus(DownloadStatus.CREATE, task);
        postToHandler(new Runnable() {
            @Override
            public final void run() {
                DownloadScheduler.tryStartTask(DownloadScheduler.this, task, false);
            }
        });
    }

    @Override
    public final void pause(final DownloadTask task, final PauseReason reason) {
        DownloadLog.log(TAG, "pauseDownloadTask() called with: task = [" + task + "], reason = [" + reason + "]");
        // The COMPLETE check runs on the caller's thread, before posting, so a completed task is
        // never paused.
        if (task.getDownloadStatus() == DownloadStatus.COMPLETE) {
            DownloadLog.log(TAG, "pauseDownloadTask() [ignore reason: COMPLETE] called with: task = [" + task + "] ");
            return;
        }
        postToHandler(new Runnable() {
            @Override
            public final void run() {
                IDownloadRunner runner = DownloadScheduler.takeRunner(DownloadScheduler.this, task);
                // The reason is set before either branch, so a running runner's pause and the idle
                // path both see it on the task.
                task.setPauseReason(reason);
                // No runner means the task is only queued or idle, so its status is set to PAUSE
                // and reported here instead of through a runner callback.
                if (runner == null) {
                    DownloadScheduler.getPendingTasks(DownloadScheduler.this).remove(task);
                    DownloadTask downloadTask2 = task;
                    DownloadStatus downloadStatus = DownloadStatus.PAUSE;
                    downloadTask2.setDownloadStatus(downloadStatus);
                    DownloadScheduler.getEventListener(DownloadScheduler.this).notifyStatus(downloadStatus, task);
                } else {
                    runner.pause(reason);
                }
                DownloadScheduler.triggerSchedule(DownloadScheduler.this);
            }
        });
    }

    @Override
    public final void fail(final DownloadTask task) {
        DownloadLog.log(TAG, "restartDownloadTask() called with: task = [" + task + "]");
        postToHandler(new Runnable() {
            @Override
            public final void run() {
                IDownloadRunner runner = DownloadScheduler.takeRunner(DownloadScheduler.this, task);
                if (runner != null) {
                    runner.pause(PauseReason.RESTART);
                } else {
                    DownloadScheduler.getPendingTasks(DownloadScheduler.this).remove(task);
                    DownloadScheduler.restartTask(DownloadScheduler.this, task);
                }
                DownloadScheduler.triggerSchedule(DownloadScheduler.this);
            }
        });
    }

    @Override
    public final void cancel(final DownloadTask task) {
        DownloadLog.log(TAG, "resumeDownloadTask() called with: task = [" + task + "]");
        postToHandler(new Runnable() {
            @Override
            public final void run() {
                DownloadScheduler.tryStartTask(DownloadScheduler.this, task, false);
            }
        });
    }

    @Override
    public final void onRunnerFailed(final IDownloadRunner runner, DownloadTask task, DownloadErrorDetail error) {
        DownloadLog.log(TAG, "onRunnerFailed() called task = [" + task + "], error = [" + error + "]");
        postToHandler(new Runnable() {
            @Override
            public final void run() {
                // Destroys the runner and drops it from the running list, freeing its slot before
                // scheduleNext looks for more work.
                DownloadScheduler.releaseRunner(DownloadScheduler.this, runner);
                DownloadScheduler.triggerSchedule(DownloadScheduler.this);
            }
        });
    }

    @Override
    public final void onRunnerOk(final IDownloadRunner runner, DownloadTask task) {
        DownloadLog.log(TAG, "onRunnerOk() called task = [" + task + "]");
        postToHandler(new Runnable() {
            @Override
            public final void run() {
                DownloadScheduler.releaseRunner(DownloadScheduler.this, runner);
                DownloadScheduler.triggerSchedule(DownloadScheduler.this);
            }
        });
    }

    @Override
    public final void onRunnerPause(final IDownloadRunner runner, final DownloadTask task, final PauseReason reason) {
        DownloadLog.log(TAG, "onRunnerPause() called task = [" + task + "], reason = [" + reason + "]");
        postToHandler(new Runnable() {
            @Override
            public final void run() {
                DownloadScheduler.releaseRunner(DownloadScheduler.this, runner);
                // After a NO_NETWORK pause nothing is rescheduled, because scheduleNext would not
                // start anything without a network anyway. Other reasons free the slot and
                // schedule the next task.
                if (reason != PauseReason.NO_NETWORK) {
                    // REMOVE and RESTART pauses come from complete and fail; this finishes the
                    // deletion or restart after the runner has stopped. Any other reason only
                    // releases the runner.
                    if (reason == PauseReason.REMOVE) {
                        DownloadScheduler.deleteTask(DownloadScheduler.this, task);
                    } else if (reason == PauseReason.RESTART) {
                        DownloadScheduler.restartTask(DownloadScheduler.this, task);
                    }
                    DownloadScheduler.triggerSchedule(DownloadScheduler.this);
                }
            }
        });
    }

    @Override
    public final void onNetworkSwitch(final NetworkType networkType) {
        postToHandler(new Runnable() {
            @Override
            public final void run() {
                DownloadLog.log(DownloadScheduler.TAG, "onNetworkSwitch: [" + networkType + "]");
                // Network types other than the four checked here cause no change.
                if (networkType == NetworkType.NO_NETWORK) {
                    DownloadScheduler.pauseAllByNoNetwork(DownloadScheduler.this);
                } else if (networkType == NetworkType.WIFI || networkType == NetworkType.QUEEN) {
                    DownloadScheduler.resumeAllByWifi(DownloadScheduler.this);
                } else if (networkType == NetworkType.MOBILE) {
                    DownloadScheduler.pauseByMobileNetwork(DownloadScheduler.this);
                }
            }
        });
    }

    // Runs directly when already on the scheduler thread, otherwise posts to it.
    private void postToHandler(Runnable task) {
        // While the handler is still null (only before the constructor assigns it), the runnable
        // is silently dropped.
        if (this.handler != null) {
            // Running inline when already on the scheduler looper keeps nested calls in order and
            // avoids posting to itself.
            if (this.handler.getLooper() == Looper.myLooper()) {
                task.run();
            } else {
                this.handler.post(task);
            }
        }
    }

    @Override
    public final void post(Runnable task) {
        postToHandler(task);
    }

    private void scheduleNext() {
        NetworkType network = this.networkMonitor.getNetworkType();
        DownloadLog.log(TAG, "scheduleNextDownloadTask: network=[" + network + "], running=[" + this.runningRunners.size() + "], pending=[" + this.pendingTasks.size() + "]");
        // Without a network the queue is left untouched; the work is not started.
        if (network != NetworkType.NO_NETWORK) {
            while (true) {
                DownloadTask task = this.pendingTasks.peekFirst();
                // Stops at the first non-HIGH head when slots are full, even if HIGH tasks sit
                // behind it. Example: limit 2, two normal runners, queue [normal, HIGH] returns at
                // once and the HIGH task keeps waiting. A HIGH head is always started.
                if (task == null || (task.getPriority() != DownloadPriority.HIGH && !hasFreeSlot())) {
                    return;
                }
                this.pendingTasks.remove(task);
                startRunner(task);
            }
        }
    }

    // HIGH priority runners do not count against the concurrency limit.
    private boolean hasFreeSlot() {
        int cnt = 0;
        // Iterates over a copy, so the running list itself is only read here.
        for (IDownloadRunner iDownloadRunner : new ArrayList<>(this.runningRunners)) {
            // Null runners, runners without a task, and HIGH tasks are not counted. Example: limit
            // 3 with running [HIGH, normal, normal] counts 2, so a slot is free.
            if (!(iDownloadRunner == null || iDownloadRunner.getDownloadTask() == null || iDownloadRunner.getDownloadTask().getPriority() == DownloadPriority.HIGH)) {
                cnt++;
            }
        }
        return cnt < this.maxRunningCount;
    }

    private void requeueTask(DownloadTask task) {
        // Removing first keeps the task from appearing twice; it then goes to the tail whatever
        // its priority.
        this.pendingTasks.remove(task);
        this.pendingTasks.addLast(task);
    }

    private void startRunner(DownloadTask task) {
        // A runner already attached to the task is reused; otherwise a new slice runner is built
        // from the slices stored for the task id.
        IDownloadRunner runner = task.getDownloadRunner();
        if (runner == null) {
            List sliceList = this.database.querySlices(task.getTaskId());
            DownloadLog.log(TAG, "[START_RIGHT_NOW] called with: task = [" + task + "], sliceList = [" + sliceList + "]");
            try {
                runner = new SliceDownloadRunner(task, sliceList, this.components, this.database);
                // The runner is added to the running list before start() so that a later
                // takeRunner or hasFreeSlot sees it.
                this.runningRunners.addLast(runner);
                runner.setCallback(this);
                runner.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        this.runningRunners.addLast(runner);
        runner.setCallback(this);
        runner.start();
    }

    /**
     * Finds the first running runner whose task has the same task id, removes it from the running
     * list and returns it; returns null when none matches. Callers use null to mean the task is
     * only queued or idle.
     */
    public static IDownloadRunner takeRunner(DownloadScheduler scheduler, DownloadTask task) {
        Iterator<IDownloadRunner> it = scheduler.runningRunners.iterator();
        while (it.hasNext()) {
            IDownloadRunner runner = it.next();
            if (runner.getDownloadTask().getTaskId() == task.getTaskId()) {
                it.remove();
                return runner;
            }
        }
        return null;
    }

    public static void triggerSchedule(DownloadScheduler scheduler) {
        scheduler.scheduleNext();
    }

    public static void releaseRunner(DownloadScheduler scheduler, IDownloadRunner runner) {
        // Removal is harmless when takeRunner has already taken the runner out of the list.
        runner.destroy();
        scheduler.runningRunners.remove(runner);
    }

    /**
     * Rebuilds the queue from the database's unfinished tasks when the scheduler starts. On WIFI
     * or QUEEN, HIGH tasks start at once and the rest are queued. On MOBILE, tasks not allowed on
     * all networks are marked PAUSE without a notification, and the rest are split in the same
     * way. On any other network type every task is skipped.
     */
    public static void loadAllNonFinishList(DownloadScheduler scheduler) {
        int size;
        List<DownloadTask> allTask = scheduler.database.queryUnfinishedTasks();
        StringBuilder sb = new StringBuilder("loadAllNonFinishList size:[");
        // A null result from the database is logged as size 0, and the queue is left empty.
        if (allTask == null) {
            size = 0;
        } else {
            size = allTask.size();
        }
        DownloadLog.log(TAG, sb.append(size).append("]").toString());
        if (allTask != null) {
            NetworkType networkType = scheduler.networkMonitor.getNetworkType();
            boolean isMobile = networkType == NetworkType.MOBILE;
            int onWifi = 0;
            if (networkType == NetworkType.WIFI || networkType == NetworkType.QUEEN) {
                onWifi = 1;
            }
            ArrayList highTasks = new ArrayList();
            for (DownloadTask task : allTask) {
                NetworkPolicy network = task.getNetworkPolicy();
                if (onWifi != 0) {
                    if (task.getPriority() == DownloadPriority.HIGH) {
                        highTasks.add(task);
                        continue;
                    }
                } else if (isMobile) {
                    if (network != NetworkPolicy.ALL_NETWORK) {
                        task.setDownloadStatus(DownloadStatus.PAUSE);
                        continue;
                    }
                    if (task.getPriority() == DownloadPriority.HIGH) {
                        highTasks.add(task);
                        continue;
                    }
                } else {
                    continue;
                }
                scheduler.pendingTasks.add(task);
            }
            // Sorting happens before the HIGH tasks start; those tasks never enter the queue, so
            // the comparator only orders normal tasks.
            Collections.sort(scheduler.pendingTasks, scheduler.taskComparator);
            DownloadLog.log(TAG, "loadAllNonFinishList [HIGH] = " + highTasks);
            DownloadLog.log(TAG, "loadAllNonFinishList [NORMAL] =" + scheduler.pendingTasks);
            if (!highTasks.isEmpty()) {
                Iterator it = highTasks.iterator();
                while (it.hasNext()) {
                    scheduler.startRunner((DownloadTask) it.next());
                }
            }
            // Fills the remaining free slots from the sorted queue.
            scheduler.scheduleNext();
        }
    }

    public static LinkedList<DownloadTask> getPendingTasks(DownloadScheduler scheduler) {
        return scheduler.pendingTasks;
    }

    public static DownloadNotifier getEventListener(DownloadScheduler scheduler) {
        return scheduler.notifier;
    }

    /**
     * Marks the task DELETE and notifies first, then removes its database record and its file. The
     * task is not added back to any list.
     */
    public static void deleteTask(DownloadScheduler scheduler, DownloadTask task) {
        DownloadStatus status = DownloadStatus.DELETE;
        task.setDownloadStatus(status);
        scheduler.notifier.notifyStatus(status, task);
        scheduler.database.deleteTask(task.getTaskId());
        task.removeTaskFile();
    }

    /**
     * Resets the task to a fresh start: status RESTART, stored slices deleted, task state reset
     * and file removed. It is then appended at the tail of the queue, not placed by priority.
     */
    public static void restartTask(DownloadScheduler scheduler, DownloadTask task) {
        DownloadStatus status = DownloadStatus.RESTART;
        task.setDownloadStatus(status);
        scheduler.notifier.notifyStatus(status, task);
        scheduler.database.deleteSlices(task.getTaskId());
        task.resetTask();
        task.removeTaskFile();
        scheduler.requeueTask(task);
    }

    // Starts the task now, queues it as waiting, or pauses it when the network does not allow it.
    public static void tryStartTask(DownloadScheduler scheduler, DownloadTask task, boolean startRightNow) {
        boolean startTask;
        DownloadPriority priority = task.getPriority();
        NetworkType curNetType = scheduler.networkMonitor.getNetworkType();
        if (startRightNow) {
            startTask = true;
        } else if (curNetType == NetworkType.NO_NETWORK || (curNetType == NetworkType.MOBILE && task.getNetworkPolicy() != NetworkPolicy.ALL_NETWORK)) {
            startTask = false;
        } else {
            startTask = true;
        }
        if (!startTask) {
            task.setPauseReason(PauseReason.NO_NETWORK);
            DownloadStatus status = DownloadStatus.PAUSE;
            task.setDownloadStatus(status);
            scheduler.notifier.notifyStatus(status, task);
        } else if (priority == DownloadPriority.HIGH || scheduler.hasFreeSlot()) {
            scheduler.startRunner(task);
        } else {
            task.setPauseReason(PauseReason.NONE);
            DownloadStatus status2 = DownloadStatus.WAITING;
            task.setDownloadStatus(status2);
            scheduler.notifier.notifyStatus(status2, task);
            // The task waits at the tail. The scheduleNext call can still start HIGH tasks that
            // are at the head of the queue.
            scheduler.requeueTask(task);
            scheduler.scheduleNext();
        }
    }

    /**
     * Reacts to switching to mobile data: every running runner is paused with AUTO_PAUSE and
     * removed from the list, and only ALL_NETWORK tasks are kept for requeueing. The queue is then
     * rebuilt from those tasks plus the unfinished ALL_NETWORK tasks in the database.
     */
    public static void pauseByMobileNetwork(DownloadScheduler scheduler) {
        DownloadLog.log(TAG, "pauseTaskListCauseByMobileNetwork() called");
        Iterator<IDownloadRunner> it = scheduler.runningRunners.iterator();
        LinkedList allNetworkTasks = new LinkedList();
        LinkedList wifiTasks = new LinkedList();
        LinkedList onlyWifiTasks = new LinkedList();
        while (it.hasNext()) {
            IDownloadRunner next = it.next();
            if (next != null) {
                next.pause(PauseReason.AUTO_PAUSE);
                DownloadTask task = next.getDownloadTask();
                // Running ALL_NETWORK tasks are paused as well, but are collected so they can be
                // queued again and restarted by scheduleNext.
                if (task != null && task.getNetworkPolicy() == NetworkPolicy.ALL_NETWORK) {
                    allNetworkTasks.add(task);
                }
            }
            it.remove();
        }
        Iterator it2 = scheduler.pendingTasks.iterator();
        while (it2.hasNext()) {
            DownloadTask task2 = (DownloadTask) it2.next();
            // Queued tasks that may not run on mobile are paused and reported; ALL_NETWORK tasks
            // move into the new queue.
            if (task2.getNetworkPolicy() != NetworkPolicy.ALL_NETWORK) {
                task2.setPauseReason(PauseReason.AUTO_PAUSE);
                task2.setDownloadStatus(DownloadStatus.PAUSE);
                scheduler.notifier.notifyStatus(DownloadStatus.PAUSE, task2);
            } else {
                allNetworkTasks.add(task2);
            }
        }
        List<DownloadTask> allTask = scheduler.database.queryUnfinishedTasks();
        if (allTask != null) {
            for (DownloadTask task3 : allTask) {
                NetworkPolicy network = task3.getNetworkPolicy();
                // contains() relies on DownloadTask equality, so a database copy that is not equal
                // to an already-collected task is added a second time.
                if (network == NetworkPolicy.ALL_NETWORK && !allNetworkTasks.contains(task3)) {
                    allNetworkTasks.add(task3);
                } else if (network == NetworkPolicy.WIFI) {
                    wifiTasks.add(task3);
                } else if (network == NetworkPolicy.ONLY_WIFI) {
                    onlyWifiTasks.add(task3);
                }
            }
        }
        // The queue is replaced as a whole and sorted, so its previous order is not kept.
        scheduler.pendingTasks.clear();
        scheduler.pendingTasks.addAll(allNetworkTasks);
        Collections.sort(scheduler.pendingTasks, scheduler.taskComparator);
        scheduler.scheduleNext();
    }

    public static void pauseAllByNoNetwork(DownloadScheduler scheduler) {
        DownloadLog.log(TAG, "pauseAllTasksCauseByNoNetwork() called");
        PauseReason reason = PauseReason.NO_NETWORK;
        // Runners are only asked to pause here; they stay in the running list until onRunnerPause
        // releases them, and that callback then skips rescheduling.
        for (IDownloadRunner runner : scheduler.runningRunners) {
            if (runner != null) {
                runner.pause(reason);
            }
        }
        for (DownloadTask task : scheduler.pendingTasks) {
            if (task != null) {
                task.setPauseReason(reason);
                // Queued tasks get the NO_NETWORK reason and a PAUSE notification, and the queue
                // is then emptied. Their status field is not changed on this path.
                scheduler.notifier.notifyStatus(DownloadStatus.PAUSE, task);
            }
        }
        scheduler.pendingTasks.clear();
    }

    /**
     * Reacts to Wi-Fi: the queue is rebuilt from all unfinished database tasks, leaving out those
     * whose id matches a task that still has a running runner, then sorted and scheduled. Runners
     * that are already running are left untouched.
     */
    public static void resumeAllByWifi(DownloadScheduler scheduler) {
        scheduler.pendingTasks.clear();
        Map runningTasks = new HashMap();
        for (IDownloadRunner runner : scheduler.runningRunners) {
            if (runner != null) {
                DownloadTask task = runner.getDownloadTask();
                if (task != null) {
                    runningTasks.put(task.getTaskId(), task);
                }
            }
        }
        List<DownloadTask> allTaskList = scheduler.database.queryUnfinishedTasks();
        if (allTaskList != null) {
            // Matching is by task id, not object identity, because the database returns separate
            // task objects.
            if (!runningTasks.isEmpty()) {
                Iterator<DownloadTask> it = allTaskList.iterator();
                while (it.hasNext()) {
                    DownloadTask task2 = it.next();
                    if (task2 != null && runningTasks.containsKey(task2.getTaskId())) {
                        it.remove();
                        DownloadLog.log(TAG, "resumeAllTasksCauseByWifi() skip task:" + task2);
                    }
                }
            }
            // This is the only step that fills the queue; if the database returns null, the queue
            // stays empty after the clear above.
            scheduler.pendingTasks.addAll(allTaskList);
        }
        DownloadLog.log(TAG, "resumeAllTasksCauseByWifi() list:" + allTaskList);
        Collections.sort(scheduler.pendingTasks, scheduler.taskComparator);
        scheduler.scheduleNext();
    }
}
