/*
 * Queues one-shot tasks and runs them when the device connects or disconnects, using a lazily
 * created singleton. Callers add tasks, which go to the connect queue or the disconnect queue
 * according to their action type. startMonit registers a connectivity listener. Each connected or
 * disconnected callback then drains the matching queue, posting each task to the main thread or to
 * a computation pool. A task runs once per add and must be added again to run again. No task fires
 * until startMonit has been called.
 */
package com.tencent.submarine.business.networkaction;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 某些请求任务之前由于网络异常导致错误时，网络恢复后可以自动执行(重新执行)
 */
public class NetworkActionManager {

    private static final String TAG                     = "NetworkActionManager";
    /**
     * Concurrent queues let adding, removing and draining happen from different threads without
     * locking.
     */
    private final ConcurrentLinkedQueue connectLinkedQueue      = new ConcurrentLinkedQueue();     // 联网任务
    private final ConcurrentLinkedQueue disConnectLinkedQueue   = new ConcurrentLinkedQueue();     // 断网任务

    /**
     * Plain connectivity changes are ignored; only connect and disconnect events trigger a drain.
     */
    private final NetworkMonitor.ConnectivityChangeListener changeListener = new NetworkMonitor.ConnectivityChangeListener() {

        @Override
        public void onConnectivityChanged(APN oldApn, APN newApn) {
        }

        @Override
        public void onConnected(APN apn) {
            notifyConnected(NetworkActionManager.this);
        }

        @Override
        public void onDisconnected(APN apn) {
            notifyDisconnected(NetworkActionManager.this);
        }
    };

    private NetworkActionManager() {
    }

    /**
     * The holder idiom builds INSTANCE on first access to Holder, and JVM class initialisation
     * guarantees that happens only once.
     */
    public static final class Holder {
        private static final NetworkActionManager INSTANCE = new NetworkActionManager();

        private Holder() {
        }

        public static NetworkActionManager getInstance() {
            return Holder.INSTANCE;
        }
    }

    public static NetworkActionManager getInstance() {
        return Holder.getInstance();
    }

    private static void notifyConnected(NetworkActionManager manager) {
        manager.doConnected();
    }

    private static void notifyDisconnected(NetworkActionManager manager) {
        manager.doDisconnected();
    }

    private void doConnected() {
        QQLiveLog.i(TAG, "doConnected");
        executeTask(connectLinkedQueue);
    }

    private void doDisconnected() {
        QQLiveLog.i(TAG, "doDisconnected");
        executeTask(disConnectLinkedQueue);
    }

    private void executeTask(ConcurrentLinkedQueue linkedQueue) {
        // The size is captured first, so only tasks present when the drain starts are polled; a
        // task added during the drain waits for the next event. A null poll result, which a
        // concurrent removal can cause, is skipped.
        int size = linkedQueue.size();
        for (int index = 0; index < size; ++index) {
            NetworkActionTask actionTask = (NetworkActionTask) linkedQueue.poll();
            if (actionTask == null) {
                continue;
            }

            ThreadStrategy threadStrategy = actionTask.getThreadStrategy();
            if (threadStrategy == ThreadStrategy.MAIN) {
                doMainThreadActionTask(actionTask);
            } else if (threadStrategy == ThreadStrategy.SUB) {
                doSubThreadActionTask(actionTask);
            }
        }
    }

    private void doMainThreadActionTask(NetworkActionTask task) {
        QQLiveLog.i(TAG, "doMainThreadActionTask");
        HandlerUtils.post(task);
    }

    private void doSubThreadActionTask(NetworkActionTask task) {
        QQLiveLog.i(TAG, "doSubThreadActionTask");
        SubmarineThreadManager.getInstance().execComputationalTask(task);
    }

    /**
     * 有的任务只需在联网后执行
     * 有的任务只需在断网后执行
     */
    public boolean addActionTask(@NonNull NetworkActionTask task) {
        // The same task cannot be queued twice in either queue, and a duplicate add returns false.
        // contains uses equals, which means identity unless a subclass overrides it.
        if (connectLinkedQueue.contains(task) || disConnectLinkedQueue.contains(task)) {
            return false;
        }

        // A null action type matches neither branch, so the task is rejected and false is
        // returned.
        if (task.getActionType() == ActionType.CONNECT) {
            connectLinkedQueue.add(task);
            return true;
        } else if (task.getActionType() == ActionType.DISCONNECT) {
            disConnectLinkedQueue.add(task);
            return true;
        }

        return false;
    }

    /**
     * Removal looks only in the queue that matches the task's type. Removing a task that was never
     * queued, or has already been drained, has no effect.
     */
    public void removeActionTask(@NonNull NetworkActionTask task) {
        if (task.getActionType() == ActionType.CONNECT) {
            connectLinkedQueue.remove(task);
        } else if (task.getActionType() == ActionType.DISCONNECT) {
            disConnectLinkedQueue.remove(task);
        }
    }

    /**
     * Registering the listener starts the callbacks. stopMonit unregisters it but leaves queued
     * tasks in place for a later start.
     */
    public void startMonit() {
        NetworkMonitor.getInstance().register(changeListener);
    }

    public void stopMonit() {
        NetworkMonitor.getInstance().unregister(changeListener);
    }

}
