package com.tencent.qqlive.qadcore.outlaunch.task;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 提供方法供腾讯视频外广拉起页业务执行调度任务；
 */
public interface IQAdTaskManager {

    /**
     * 添加一个任务；
     *
     * @param loadType   任务的执行方式；
     * @param input      任务的输入；
     * @param consumer   任务的消费者；
     * @param <T>        任务的数据类型；
     */
    <T> void execute(@AdTaskLoadType int loadType, T input, @NonNull Consumer<T> consumer);

    /**
     * 添加一个任务；
     *
     * @param loadType      任务的执行方式；
     * @param input         任务的输入；
     * @param consumer      任务的消费者；
     * @param linkedFunction 任务执行失败之后的联动任务的执行者；
     * @param <T>           任务的数据类型；
     */
    <T> void execute(@AdTaskLoadType int loadType, T input, @NonNull Consumer<T> consumer, @Nullable Consumer<T> linkedFunction);

    /**
     * 添加一个有返回值的任务；
     * @param loadType   任务的执行方式；
     * @param input      任务的输入；
     * @param consumer   任务的消费者；
     * @param <T>        任务的数据类型；
     * @param <R>        任务的消费者返回类型；
     */
    <T, R> R executeAndReturn(@AdTaskLoadType int loadType, T input, @NonNull Function<T, R> consumer);

    /**
     * 添加一个有返回值的任务；
     * @param loadType      任务的执行方式；
     * @param input         任务的输入；
     * @param consumer      任务的消费者；
     * @param <T>           任务的数据类型；
     * @param <R>           任务的消费者返回类型；
     * @param linkedFunction 当前任务执行失败后的备用任务
     */
    <T, R> R executeAndReturn(@AdTaskLoadType int loadType, T input, @NonNull Function<T, R> consumer, @Nullable Function<T, R> linkedFunction);

    /**
     * 在一个时间节点上执行传入的任务；
     * @param loadType      任务的执行方式；
     * @param timeNode      任务需要执行的时间点；
     * @param input         任务的输入；
     * @param consumer      任务的消费者；
     * @param <T>           任务的数据类型；
     */
    <T> void executeWithTimeNode(@AdTaskLoadType int loadType, String timeNode, T input, @NonNull Consumer<T> consumer);

    /**
     * 通知时间节点
     */
    void notifyTaskExecute(String timeNode);

    /**
     * 释放资源
     */
    void release();

    /**
     * Retention is SOURCE, so only lint checks that callers pass one of these values; the
     * annotation is gone at runtime and any int still compiles from unannotated code.
     */
    @IntDef({AdTaskLoadType.DIRECT, AdTaskLoadType.IDLE, AdTaskLoadType.SUB_THREAD, AdTaskLoadType.DELETE,AdTaskLoadType.NO_OUT_LAUNCH})
    @Retention(RetentionPolicy.SOURCE)
    @interface AdTaskLoadType {
        // The values must stay distinct, because each one selects the execution style of a task.
        int DIRECT = 0;
        int IDLE = 1;
        int SUB_THREAD = 2;
        int DELETE = 3;
        int NO_OUT_LAUNCH = 4;
    }

    /**
     * These are the time node keys that executeWithTimeNode queues under and notifyTaskExecute
     * fires. Like AdTaskLoadType, only lint checks them, so any other string still compiles.
     */
    @StringDef({AdTaskTimeNode.INSIDE_AD_REAL_PLAYING, AdTaskTimeNode.INSIDE_AD_RECEIVED_AD})
    @Retention(RetentionPolicy.SOURCE)
    @interface AdTaskTimeNode {
        String INSIDE_AD_RECEIVED_AD = "inside_ad_received_ad";
        String INSIDE_AD_REAL_PLAYING = "inside_ad_real_playing";
    }
}
