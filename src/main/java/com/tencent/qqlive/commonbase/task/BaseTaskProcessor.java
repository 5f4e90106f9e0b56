/*
 * Base for request task data handed to the task queue: subclasses supply retry counting,
 * validation, handling and the response error code, while this class carries a single finish
 * listener. A handler registers itself through setTaskFinishListener, and the subclass calls
 * notifyTaskFinish once its work ends, which reports the result and drops the listener.
 */
package com.tencent.qqlive.commonbase.task;

import com.tencent.qqlive.taskqueuev2.entity.AbstractTaskData;
import com.tencent.qqlive.taskqueuev2.entity.TaskContext;

import java.lang.ref.WeakReference;

/**
 * 任务对象基类, 所有网络请求任务对象均应该继承它
 */
public abstract class BaseTaskProcessor extends AbstractTaskData {

    public interface ITaskFinishListener {
        void onProcessed(boolean result);
    }

    /**
     * Held weakly, so a listener no longer referenced elsewhere is skipped rather than kept alive
     * by the task.
     */
    private WeakReference<ITaskFinishListener> mTaskFinishListener;

    /**
     * 构造函数
     *
     * @param requestObject 请求对象体, 如JceStruct, Message等实例
     * @param rspHeaders 请求相应的头部
     */
    public BaseTaskProcessor(Object requestObject, byte[] rspHeaders) {
        super(requestObject, rspHeaders);
    }

    /**
     * 以已序列化的请求数据构造
     *
     * @param requestData 请求数据
     * @param rspHeaders 请求相应的头部
     */
    public BaseTaskProcessor(byte[] requestData, byte[] rspHeaders) {
        super(requestData, rspHeaders);
    }

    /**
     * 更新任务失败的重试次数
     */
    public abstract int updateTriedTimes(int errTime);

    /**
     * 数据合法性校验
     */
    public abstract boolean isDataValid();

    /**
     * 处理任务
     *
     * @param taskContext 当前任务上下文
     */
    public abstract boolean onHandleTask(TaskContext taskContext);

    /**
     * 获取请求返回的错误码
     */
    public abstract int getErrorCode();

    /**
     * 通知任务处理结束
     */
    public void notifyTaskFinish(boolean result) {
        if (mTaskFinishListener != null) {
            ITaskFinishListener listener = mTaskFinishListener.get();
            if (listener != null) {
                listener.onProcessed(result);
            }
            // Cleared after the first notification, so later calls do nothing until a listener is
            // set again.
            mTaskFinishListener = null;
        }
    }

    public void setTaskFinishListener(ITaskFinishListener listener) {
        mTaskFinishListener = new WeakReference<>(listener);
    }

}
