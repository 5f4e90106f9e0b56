/*
 * Runs out-launch ad tasks through an executor chosen by load type, or, when request optimisation
 * is on, parks them under a time-node key until notifyTaskExecute fires that node. getTask asks
 * QAdTaskFactory for an IQAdTask and forces DIRECT when optimisation is off; a null executor means
 * the task is dropped with a log line. Parked tasks live in a map that every access locks on.
 * notifyTaskExecute takes a node's list out under the lock and runs it outside the lock, and
 * release discards whatever is still parked.
 */
package com.tencent.qqlive.qadcore.outlaunch.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadcore.outlaunch.task.loadtype.IQAdTask;
import com.tencent.qqlive.qadcore.outlaunch.task.loadtype.QAdTaskFactory;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 外广拉起页的任务调度：按执行方式执行任务，或把任务挂在时间节点上，待节点通知时执行。
 * 未开启请求优化时，所有任务都直接执行。
 */
public class QAdTaskManager implements IQAdTaskManager {
    private static final String TAG = "[QAdTask]QAdTaskManager";

    /**
     * Fixed at construction. When false, every load type runs directly and time nodes are
     * bypassed.
     */
    private final boolean mIsRequestOpt;
    /**
     * Maps a time-node key to the tasks waiting for it, in the order they were added.
     */
    private final Map<String, List<QAdTaskNode<?>>> mTimeNodeTasks = new HashMap<>();

    public QAdTaskManager(boolean isRequestOpt) {
        mIsRequestOpt = isRequestOpt;
    }

    private IQAdTask getTask(int loadType) {
        // With optimisation off, a load type such as IDLE becomes DIRECT, which the factory always
        // maps to an executor, so no task is dropped.
        return QAdTaskFactory.createTask(mIsRequestOpt ? loadType : AdTaskLoadType.DIRECT);
    }

    @Override
    public <T> void execute(int loadType, T input, @NonNull Consumer<T> consumer) {
        execute(loadType, input, consumer, null);
    }

    @Override
    public <T> void execute(int loadType, T input, @NonNull Consumer<T> consumer, @Nullable Consumer<T> linkedFunction) {
        IQAdTask task = getTask(loadType);
        if (task == null) {
            QAdLog.i(TAG, "execute, task dropped, loadType = " + loadType);
            return;
        }
        // If the executor throws, the error is logged and not rethrown. linkedFunction then runs
        // as a fallback, but only when input is non-null.
        try {
            task.execute(input, consumer);
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
            if (linkedFunction != null && input != null) {
                linkedFunction.invoke(input);
            }
        }
    }

    @Override
    public <T, R> R executeAndReturn(int loadType, T input, @NonNull Function<T, R> consumer) {
        return executeAndReturn(loadType, input, consumer, null);
    }

    @Override
    public <T, R> R executeAndReturn(int loadType, T input, @NonNull Function<T, R> consumer, @Nullable Function<T, R> linkedFunction) {
        IQAdTask task = getTask(loadType);
        R result = null;
        if (task != null) {
            try {
                result = task.execute(input, consumer);
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            }
        }
        // The fallback runs whenever the result is still null: no executor, a thrown error, or the
        // consumer itself returning null. Here too it needs a non-null input.
        if (result == null && linkedFunction != null && input != null) {
            result = linkedFunction.invoke(input);
        }
        return result;
    }

    @Override
    public <T> void executeWithTimeNode(int loadType, String timeNode, T input, @NonNull Consumer<T> consumer) {
        // Without optimisation the time node is ignored and the task runs at once.
        if (!mIsRequestOpt) {
            execute(loadType, input, consumer);
            return;
        }
        QAdTaskNode<T> node = new QAdTaskNode.Builder<T>().loadType(loadType).input(input).consumer(consumer).build();
        synchronized (mTimeNodeTasks) {
            List<QAdTaskNode<?>> nodes = mTimeNodeTasks.get(timeNode);
            if (nodes == null) {
                nodes = new ArrayList<>();
                mTimeNodeTasks.put(timeNode, nodes);
            }
            nodes.add(node);
        }
    }

    @Override
    public void notifyTaskExecute(String timeNode) {
        List<QAdTaskNode<?>> nodes;
        synchronized (mTimeNodeTasks) {
            // Removing the list before running means each registration fires at most once. Tasks
            // added to the same node while these run start a new list and wait for the next
            // notify; a node with nothing registered does nothing.
            nodes = mTimeNodeTasks.remove(timeNode);
        }
        if (nodes == null) {
            return;
        }
        for (QAdTaskNode<?> node : nodes) {
            runNode(node);
        }
    }

    /**
     * Generic helper that captures the node's wildcard type so that input and consumer line up for
     * execute. It passes no linkedFunction, so a failure here is only logged.
     */
    private <T> void runNode(QAdTaskNode<T> node) {
        execute(node.getLoadType(), node.getInput(), node.getConsumer());
    }

    @Override
    public void release() {
        synchronized (mTimeNodeTasks) {
            mTimeNodeTasks.clear();
        }
    }
}
