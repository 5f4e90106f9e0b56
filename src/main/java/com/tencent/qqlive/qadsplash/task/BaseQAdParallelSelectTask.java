/*
 * Runs a list of child select tasks concurrently on a worker executor and folds their results into
 * one QAdSelectResult. Children are built once in the constructor, and more can be appended with
 * addChildTask. executing() wraps each child in a SelectRunnable and submits it; when needWait()
 * is true it then blocks on each runnable's latch in list order. The first child result of END is
 * returned as is, and the first INTERRUPT is returned rewritten to NEXT. Otherwise the last
 * non-null result wins, falling back to NEXT carrying getDefaultValue().
 */
package com.tencent.qqlive.qadsplash.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class BaseQAdParallelSelectTask<T, M> extends BaseQAdSelectTask<T, M> {

    private static final long SINGLE_TASK_TIME_OUT_MS = 5000; //默认每个子任务超时时间为 5s

    /**
     * 构建并发执行的子任务，该集合不存在并发，可以不使用线程安全的集合。
     */
    @Nullable
    private final ArrayList<IQAdSelectTask<T>> mChildTasks;

    /**
     * buildChildTasks() runs inside this constructor, before a subclass's own field initializers
     * and constructor body, so an override must not depend on subclass state.
     */
    public BaseQAdParallelSelectTask(String name, @NonNull M model) {
        super(name, model);
        mChildTasks = buildChildTasks();
    }

    /**
     * 需要多线程执行的子任务
     */
    public abstract ArrayList<IQAdSelectTask<T>> buildChildTasks();

    /**
     * 子类新增子任务
     */
    public void addChildTask(IQAdSelectTask<T> task) {
        // If buildChildTasks() returned null, added tasks are dropped and executing() takes its
        // empty path.
        if (mChildTasks != null) {
            mChildTasks.add(task);
        }
    }

    /**
     * 是否需要等待子任务执行完成，默认线程阻塞等待，子类如果有需求可以重写
     */
    public boolean needWait() {
        return true;
    }

    /**
     * 支持外部线程池队列，默认使用 QAdThreadManager
     */
    public void execIo(Runnable runnable) {
        QAdThreadManager.INSTANCE.execIo(runnable);
    }

    /**
     * 设置单个子任务最大等待超时时间，默认设置 5 秒
     */
    public long getSingleTaskTimeoutMS() {
        return SINGLE_TASK_TIME_OUT_MS;
    }

    public T getDefaultValue() {
        return null;
    }

    @NonNull
    @Override
    public QAdSelectResult<T> executing() {
        // With no child tasks nothing is dispatched, and NEXT with the default value is returned.
        if (SplashUtils.isEmpty(mChildTasks)) {
            return new QAdSelectResult<>(QAdSelectType.NEXT, getDefaultValue());
        }
        final ArrayList<SelectRunnable<T>> selectRunnables = new ArrayList<>();
        for (IQAdSelectTask<T> childTask : mChildTasks) {
            if (!needWait()) {
                //不需要等待子任务执行时，直接丢线程执行
                SelectRunnable<T> selectRunnable = new SelectRunnable<>(null, childTask);
                execIo(selectRunnable);
            } else {
                SelectRunnable<T> selectRunnable = new SelectRunnable<>(new CountDownLatch(1), childTask);
                selectRunnables.add(selectRunnable);
                execIo(selectRunnable);
            }
        }
        // Reached when needWait() returned false for every child, so the caller gets the default
        // NEXT result without blocking.
        if (SplashUtils.isEmpty(selectRunnables)) {
            return new QAdSelectResult<>(QAdSelectType.NEXT, getDefaultValue());
        }

        QAdSelectResult<T> defaultResult = new QAdSelectResult<>(QAdSelectType.NEXT, getDefaultValue());
        // Each latch is awaited one after another with its own timeout, so three slow children
        // with the default 5000 ms can block for about 15 s. Results are inspected in list order,
        // not completion order.
        for (SelectRunnable<T> selectRunnable : selectRunnables) {
            try {
                // 阻塞等待子任务执行完成.
                selectRunnable.mLatch.await(getSingleTaskTimeoutMS(), TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                QAdLog.e(TAG, e);
                // With the interrupt flag restored, every later await in this loop throws at once,
                // so the remaining children are not waited for and only results already stored are
                // read.
                Thread.currentThread().interrupt();
            }
            final QAdSelectResult<T> result = selectRunnable.mSelectResult;
            // A child that had not stored a result when its wait ended is skipped.
            if (result == null) {
                continue;
            }
            if (result.getSelectType() == QAdSelectType.INTERRUPT) {
                result.setSelectType(QAdSelectType.NEXT);
                return result;
            } else if (result.getSelectType() == QAdSelectType.END) {
                return result;
            } else {
                // Example: children returning NEXT(a), null, NEXT(b) yield NEXT(b); NEXT(a),
                // END(c) yield END(c) without reading later children.
                defaultResult = result;
            }
        }
        return defaultResult;
    }

    /**
     * Adapts a child task to Runnable: it stores the child's execute() result, then counts down
     * the optional latch so the waiting thread can read it.
     */
    public static class SelectRunnable<T> implements Runnable {
        private final CountDownLatch mLatch;
        @NonNull
        private final IQAdSelectTask<T> mTask;

        private QAdSelectResult<T> mSelectResult;

        private SelectRunnable(CountDownLatch latch, @NonNull IQAdSelectTask<T> task) {
            mLatch = latch;
            mTask = task;
        }

        @Override
        public void run() {
            mSelectResult = mTask.execute();
            if (mLatch != null) {
                mLatch.countDown();
            }
        }
    }
}
