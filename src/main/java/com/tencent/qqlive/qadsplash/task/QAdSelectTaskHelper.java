/*
 * Builds select tasks configured by a TaskParams value instead of a hand-written subclass. Both
 * factory methods return anonymous subclasses whose child list starts empty, so callers fill it
 * with addChildTask before calling execute(). The parallel variant reads needWait, the timeout,
 * the executor callback and the default value from params on each call. The serial variant uses
 * only the default value.
 */
package com.tencent.qqlive.qadsplash.task;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class QAdSelectTaskHelper {

    private static final String TAG = "QAdSelectTaskHelper_";

    /**
     * Lets the caller supply its own executor for parallel children in place of QAdThreadManager.
     */
    public interface IParallelTaskExecCallback {

        void execIo(Runnable runnable);
    }

    public static class TaskParams<T> {

        //单个任务最大执行时间 ms, <= 0 代表使用默认值 5 s
        private long singleTaskTimeoutMs;

        //是否需要阻塞等待任务完成
        private boolean needWait;

        private IParallelTaskExecCallback execCallback; // 子线程执行的回调，为空时使用默认 QAdThreadManager

        private T defaultValue; //fetch 类的默认值，为空表示默认 null

        public long getSingleTaskTimeoutMs() {
            return singleTaskTimeoutMs;
        }

        public boolean isNeedWait() {
            return needWait;
        }

        public IParallelTaskExecCallback getExecCallback() {
            return execCallback;
        }

        public T getDefaultValue() {
            return defaultValue;
        }

        /**
         * Fields left unset keep Java defaults. A timeout of 0 falls back to 5000 ms, callback and
         * default value stay null, and needWait stays false. Unlike the base class default of
         * true, false means children are dispatched without waiting.
         */
        public static class Builder<T> {

            private long singleTaskTimeoutMs;
            private boolean needWait;
            private IParallelTaskExecCallback execCallback;
            private T defaultValue;

            public Builder<T> setSingleTaskTimeoutMs(long singleTaskTimeoutMs) {
                this.singleTaskTimeoutMs = singleTaskTimeoutMs;
                return this;
            }

            public Builder<T> setNeedWait(boolean needWait) {
                this.needWait = needWait;
                return this;
            }

            public Builder<T> setExecCallback(IParallelTaskExecCallback execCallback) {
                this.execCallback = execCallback;
                return this;
            }

            public Builder<T> setDefaultValue(T value) {
                this.defaultValue = value;
                return this;
            }

            /**
             * Copies the builder's current values, so later setter calls do not change a
             * TaskParams already built.
             */
            public TaskParams<T> build() {
                TaskParams<T> taskParams = new TaskParams<>();
                taskParams.needWait = needWait;
                taskParams.singleTaskTimeoutMs = singleTaskTimeoutMs;
                taskParams.execCallback = execCallback;
                taskParams.defaultValue = defaultValue;
                return taskParams;
            }
        }
    }

    /**
     * 构造并发执行的任务
     * @param model 输入参数
     * @param params 配置参数，如是否需要等待
     * @param <T> retValue
     * @param <M> model
     * @return BaseQAdParallelSelectTask
     */
    @NonNull
    public static <T, M> BaseQAdParallelSelectTask<T, M> constructParallelSelectTask(String tag, M model, @NonNull TaskParams<T> params) {
        // The base class adds its own prefix again, so tag "X" logs as
        // "QAdSelectTask_QAdSelectTaskHelper_X", and a null tag gives "QAdSelectTaskHelper_null"
        // after the first prefix.
        return new BaseQAdParallelSelectTask<T, M>(TAG + tag, model) {
            @Override
            public ArrayList<IQAdSelectTask<T>> buildChildTasks() {
                // A fresh list per task, so tasks built by this method never share children.
                return new ArrayList<>();
            }

            @Override
            public boolean needWait() {
                return params.isNeedWait();
            }

            @Override
            public void execIo(Runnable runnable) {
                if (params.getExecCallback() != null) {
                    params.getExecCallback().execIo(runnable);
                } else {
                    super.execIo(runnable);
                }
            }

            @Override
            public long getSingleTaskTimeoutMS() {
                // Example: 3000 gives 3000 ms, while 0 or -1 gives the base 5000 ms.
                return params.getSingleTaskTimeoutMs() <= 0 ? super.getSingleTaskTimeoutMS() : params.getSingleTaskTimeoutMs();
            }

            @Override
            public T getDefaultValue() {
                return params.getDefaultValue();
            }
        };
    }

    /**
     * 构造串行的任务，task 中不会启动新的线程
     * @param model 输入参数
     * @param params 配置参数，如默认值
     * @param <T> retValue
     * @param <M> model
     * @return BaseQAdSerialSelectTask
     */
    @NonNull
    public static <T, M> BaseQAdSerialSelectTask<T, M> constructSerialSelectTask(String tag, M model, @NonNull TaskParams<T> params) {
        // Serial children run on the caller's thread, so needWait, the timeout and the callback in
        // params have no effect here.
        return new BaseQAdSerialSelectTask<T, M>(TAG + tag, model) {
            @Override
            public ArrayList<IQAdSelectTask<T>> buildChildTasks() {
                return new ArrayList<>();
            }

            @Override
            public T getDefaultValue() {
                return params.getDefaultValue();
            }
        };
    }

}
