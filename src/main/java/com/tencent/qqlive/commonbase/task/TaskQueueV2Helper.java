/*
 * Builds tasks and queues on TaskQueueV2 with this module's defaults. Every JCE or PB task built
 * here needs the network, carries a RetryTaskInterceptor and wraps its request in a
 * JceTaskProcessor or PbTaskProcessor. The variants without UnBind also add a LoginInterceptor.
 * Queues get a 5 minute retry period and a 7 day life. Queue initialization reads its config from
 * the global listener, which setTaskGlobalListener must supply before the initialize callback
 * runs.
 */
package com.tencent.qqlive.commonbase.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qq.taf.jce.JceStruct;
import com.squareup.wire.Message;
import com.tencent.qqlive.commonbase.CommonBaseConfig;
import com.tencent.qqlive.commonbase.task.config.LoginInterceptor;
import com.tencent.qqlive.commonbase.task.jce.JceRequestHolder;
import com.tencent.qqlive.commonbase.task.jce.JceTaskProcessor;
import com.tencent.qqlive.commonbase.task.pb.PbRequestHolder;
import com.tencent.qqlive.commonbase.task.pb.PbTaskProcessor;
import com.tencent.qqlive.taskqueuev2.TaskBuilder;
import com.tencent.qqlive.taskqueuev2.TaskQueue;
import com.tencent.qqlive.taskqueuev2.TaskQueueV2;
import com.tencent.qqlive.taskqueuev2.config.TaskQueueConfig;

/**
 * task工具类
 */
public class TaskQueueV2Helper {

    /**
     * 失败重试任务最长时间: 5分钟
     */
    public static final int MAX_RETRY_PERIOD_TIME = 5 * 60 * 1000;

    /**
     * 任务生命周期: 7天
     */
    public static final int MAX_LIVE_PERIOD_TIME = 7 * 24 * 60 * 60 * 1000;

    /**
     * Volatile so a listener set on one thread is seen by the initialize callback whatever thread
     * it runs on.
     */
    private static volatile ITaskGlobalListener sTaskGlobalListener;

    static {
        // Runs once when the class loads, so the callback is in place as soon as any helper here
        // is first used; it throws a RuntimeException if no global listener has been set when it
        // runs.
        TaskQueueV2.setInitializeCallback(new TaskQueueV2.InitializeCallback() {
            @Override
            public void onInitialize() {
                if (sTaskGlobalListener == null) {
                    throw new RuntimeException("plz set ITaskGlobalListener before init");
                }
                TaskQueueV2.initialize(CommonBaseConfig.getContext(), sTaskGlobalListener.getTaskQueueConfig());
            }
        });
    }

    /**
     * 创建JCE任务
     */
    public static @NonNull
    TaskBuilder buildJceTask(@NonNull String taskQueueKey, @NonNull JceStruct request) {
        // Passes null response headers to the three-argument form.
        return buildJceTask(taskQueueKey, request, null);
    }

    /**
     * 创建JCE任务(不绑定账号)
     */
    public static @NonNull
    TaskBuilder buildJceTaskUnBind(@NonNull String taskQueueKey, @NonNull JceStruct request) {
        return buildJceTaskUnBind(taskQueueKey, request, null);
    }

    /**
     * 创建JCE任务
     */
    public static @NonNull
    TaskBuilder buildJceTask(@NonNull String taskQueueKey, @NonNull JceStruct request, @Nullable byte[] responseHeaders) {
        // Same task as the unbound form plus a LoginInterceptor, which ties the task to one user
        // id.
        return buildJceTaskUnBind(taskQueueKey, request, responseHeaders).registerInterceptor(new LoginInterceptor());
    }

    /**
     * 创建JCE任务(不绑定账号)
     */
    public static @NonNull
    TaskBuilder buildJceTaskUnBind(@NonNull String taskQueueKey, @NonNull JceStruct request, @Nullable byte[] responseHeaders) {
        // The JceStruct is wrapped in a holder, and the processor is built from that holder.
        JceRequestHolder jceRequestHolder = new JceRequestHolder();
        jceRequestHolder.request = request;

        return TaskQueueV2.buildTaskWith(taskQueueKey)
                .needNetwork()
                .registerInterceptor(new RetryTaskInterceptor())
                .setTaskData(new JceTaskProcessor(jceRequestHolder, responseHeaders));
    }

    /**
     * 创建PB任务
     */
    public static @NonNull
    TaskBuilder buildPbTask(@NonNull String taskQueueKey, @NonNull Message request) {
        // Wraps the Message in a PbRequestHolder and defers to the holder overload, which adds
        // null headers.
        return buildPbTask(taskQueueKey, new PbRequestHolder(request));
    }

    /**
     * 创建PB任务(不绑定账号)
     */
    public static @NonNull
    TaskBuilder buildPbTaskUnBind(@NonNull String taskQueueKey, @NonNull Message request) {
        return buildPbTaskUnBind(taskQueueKey, new PbRequestHolder(request));
    }

    /**
     * 创建PB任务
     */
    public static @NonNull
    TaskBuilder buildPbTask(@NonNull String taskQueueKey, @NonNull PbRequestHolder requestHolder) {
        return buildPbTask(taskQueueKey, requestHolder, null);
    }

    /**
     * 创建PB任务(不绑定账号)
     */
    public static @NonNull
    TaskBuilder buildPbTaskUnBind(@NonNull String taskQueueKey, @NonNull PbRequestHolder requestHolder) {
        return buildPbTaskUnBind(taskQueueKey, requestHolder, null);
    }

    /**
     * 创建PB任务
     */
    public static @NonNull
    TaskBuilder buildPbTask(@NonNull String taskQueueKey, @NonNull PbRequestHolder requestHolder, @Nullable byte[] responseHeaders) {
        return buildPbTaskUnBind(taskQueueKey, requestHolder, responseHeaders).registerInterceptor(new LoginInterceptor());
    }

    /**
     * 创建PB任务(不绑定账号)
     */
    public static @NonNull
    TaskBuilder buildPbTaskUnBind(@NonNull String taskQueueKey, @NonNull PbRequestHolder requestHolder, @Nullable byte[] responseHeaders) {
        // Same set-up as the JCE form, with the interceptor registered before needNetwork instead
        // of after.
        return TaskQueueV2.buildTaskWith(taskQueueKey)
                .registerInterceptor(new RetryTaskInterceptor())
                .needNetwork()
                .setTaskData(new PbTaskProcessor(requestHolder, responseHeaders));
    }

    /**
     * 构造任务队列
     */
    public static TaskQueueConfig.Builder buildTaskQueue(@NonNull String queueName) {
        // Sets the retry period to 300,000 ms and the live period to 7 × 24 × 60 × 60 × 1000 =
        // 604,800,000 ms, which still fits in an int; the caller finishes the returned builder.
        return TaskQueueV2.buildTaskQueue(queueName)
                .setRetryPeriod(MAX_RETRY_PERIOD_TIME)
                .setLivePeriod(MAX_LIVE_PERIOD_TIME);
    }

    /**
     * 根据任务队列名获取对应的任务队列
     *
     * @return 任务队列
     */
    public static TaskQueue getTaskQueue(@NonNull String queueName) {
        return TaskQueueV2.getTaskQueue(queueName);
    }

    /**
     * 设置全局任务回调监听
     */
    public static void setTaskGlobalListener(ITaskGlobalListener listener) {
        sTaskGlobalListener = listener;
    }

}
