package com.tencent.qqlive.qadcore.outlaunch.task.loadtype;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadcore.outlaunch.task.Consumer;
import com.tencent.qqlive.qadcore.outlaunch.task.Function;

/**
 * 一种任务执行方式。
 */
public interface IQAdTask {
    <T> void execute(T input, @NonNull Consumer<T> consumer);

    <T, R> R execute(T input, @NonNull Function<T, R> consumer);
}
