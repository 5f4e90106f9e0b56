/*
 * Runs child select tasks one after another on the calling thread and stops early on a terminal
 * result. Each child's execute() result replaces the running result. END is returned unchanged,
 * while INTERRUPT is rewritten to NEXT before returning, so only this chain stops and an enclosing
 * chain carries on.
 */
package com.tencent.qqlive.qadsplash.task;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.utils.SplashUtils;

import java.util.ArrayList;

public abstract class BaseQAdSerialSelectTask<T, M> extends BaseQAdSelectTask<T, M> {

    private final ArrayList<IQAdSelectTask<T>> mChildTasks;

    public BaseQAdSerialSelectTask(String tag, @NonNull M model) {
        super(tag, model);
        mChildTasks = buildChildTasks();
    }

    /**
     * 需要使用 ArrayList ,不需要保证线程同步
     */
    public abstract ArrayList<IQAdSelectTask<T>> buildChildTasks();

    public void addChildTask(IQAdSelectTask<T> task) {
        if (mChildTasks != null) {
            mChildTasks.add(task);
        }
    }

    public T getDefaultValue() {
        return null;
    }

    @NonNull
    @Override
    public QAdSelectResult<T> executing() {
        // With no children, NEXT carrying getDefaultValue() is returned without running anything.
        if (SplashUtils.isEmpty(mChildTasks)) {
            return new QAdSelectResult<>(QAdSelectType.NEXT, getDefaultValue());
        }
        QAdSelectResult<T> defaultResult = new QAdSelectResult<>(QAdSelectType.NEXT, getDefaultValue());
        for (IQAdSelectTask<T> childTask : mChildTasks) {
            defaultResult = childTask.execute();
            if (defaultResult.getSelectType() == QAdSelectType.INTERRUPT) {
                //如果中断当前任务链，不影响外层流程
                defaultResult.setSelectType(QAdSelectType.NEXT);
                return defaultResult;
            } else if (defaultResult.getSelectType() == QAdSelectType.END) {
                return defaultResult;
            }
        }
        // Every child returned NEXT, so the last child's result comes back: NEXT(a), NEXT(b) gives
        // NEXT(b).
        return defaultResult;
    }
}
