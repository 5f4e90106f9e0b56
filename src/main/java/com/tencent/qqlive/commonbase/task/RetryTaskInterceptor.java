/*
 * Queue interceptor that checks a task's data before it runs and, after it runs, turns the
 * response error code into a retry policy. isValid lets through only BaseTaskProcessor data that
 * passes isDataValid. For a task in state 4, handleResult reads the error code and maps it through
 * getRetryData to a retry count and delay. It then reports the count to the processor and requeues
 * the task until the processor's count reaches DEFAULT_MAX_RETRY_TIMES.
 */
package com.tencent.qqlive.commonbase.task;

import com.tencent.qqlive.commonbase.impl.Logger;
import com.tencent.qqlive.taskqueuev2.TaskQueue;
import com.tencent.qqlive.taskqueuev2.TaskQueueV2;
import com.tencent.qqlive.taskqueuev2.entity.AbstractTaskData;
import com.tencent.qqlive.taskqueuev2.interceptor.AbstractSimpleInterceptor;

/**
 * 失败重试任务拦截器
 */
public class RetryTaskInterceptor extends AbstractSimpleInterceptor {

    private static final String TAG = "RetryTaskInterceptor";

    /**
     * 默认的最大的重试次数
     */
    private static final int DEFAULT_MAX_RETRY_TIMES = 100;
    /**
     * 被取消的重试的错误码
     */
    private static final int ERR_CODE_CANCELED = -875;
    /**
     * 没有网络的错误码
     */
    private static final int ERR_CODE_NO_NETWORK = -800;
    /**
     * 下载文件等IO错误的错误码
     */
    private static final int ERR_CODE_IO_EXCEPTION = -826;
    /**
     * HTTP协议错误的错误码
     */
    private static final int ERR_CODE_HTTP_ERROR = -827;
    /**
     * HTTP连接超时的错误码
     */
    private static final int ERR_CODE_CONNECTION_TIMEOUT = -825;
    /**
     * 服务器返回的错误码返回码
     */
    private static final int ERR_CODE_RETURN_CODE_ERROR = -824;
    /**
     * 无效的访问token
     */
    private static final int ERR_CODE_INVALID_ACCESS_TOKEN = -823;
    /**
     * 无效的AuthChain
     */
    private static final int ERR_CODE_INVALID_TVK = -822;

    /**
     * 任务开始执行的延时
     */
    private static final int DELAY_TASK_START = 5 * 1000;


    // 无网络的错误码延时
    private static final int DELAY_NO_NETWORK = 1000;
    // IO异常的错误码延时
    private static final int DELAY_IO_EXCEPTION = 6 * 1000;
    // IO异常的错误码次数
    private static final int TIMES_IO_EXCEPTION = 10;
    // HTTP异常的错误码延时
    private static final int DELAY_CONNECTION_TIMEOUT = 8 * 1000;
    // HTTP异常的错误码次数
    private static final int TIMES_CONNECTION_TIMEOUT = 20;
    // HTTP异常的错误码延时
    private static final int DELAY_HTTP_ERROR = 6 * 1000;
    // HTTP异常的错误码次数
    private static final int TIMES_HTTP_ERROR = 20;
    // HTTP IO异常的错误码次数
    private static final int TIMES_HTTP_IO_ERROR = 10;
    // 返回的错误码异常的错误码延时
    private static final int DELAY_RETURN_CODE_ERROR = 8 * 1000;
    // 返回的错误码异常的错误码次数
    private static final int TIMES_ERROR_RETURN_CODE = 40;

    @Override
    public boolean handleResult(TaskQueue taskQueue) {
        Logger.d(TAG, "handleResult taskState=" + task.getTaskState() + ", taskKey=" + task.getTaskKey());
        // Only state 4 goes into error handling; a state-4 task whose data is not a
        // BaseTaskProcessor falls through and, as 4 is in the list below, is left as it is.
        if (task.getTaskState() == 4) {
            AbstractTaskData obj = task.getTaskData();
            if (obj instanceof BaseTaskProcessor) {
                BaseTaskProcessor processor = (BaseTaskProcessor)obj;
                int errCode = processor.getErrorCode();
                // An error code of 0 counts as success and ends handling with no retry.
                if (errCode == 0) {
                    return true;
                }
                return processError(errCode, processor, taskQueue);
            }
        }

        // 任务被执行过但是没有被更新状态，任务数据不合法
        if (task.getTaskState() != 3 &&
                task.getTaskState() != 8 &&
                task.getTaskState() != 4 &&
                task.getTaskState() != 7) {
            // Error 5 is the same code processError sets for failed responses, here always paired
            // with state 3.
            task.setErrState(5, "JCE request handle result fail! TaskData is a wrong data.");
            task.updateState(3);
        }
        return true;
    }

    @Override
    public boolean isValid(TaskQueue taskQueue) {
        // Starts false, so data of any other type fails validation as well.
        boolean isValid = false;
        AbstractTaskData obj = task.getTaskData();
        if (obj instanceof BaseTaskProcessor) {
            BaseTaskProcessor processor = (BaseTaskProcessor)obj;
            isValid = processor.isDataValid();
        }

        // 验证不通过就不需要执行后续拦截器了，所以需要设置失败状态
        if (!isValid) {
            // Error 4 here differs from the error 5 that handleResult and processError set.
            task.setErrState(4, "Request parameter verification failed!");
            task.updateState(3);
        }

        return isValid;
    }


    /**
     * 处理请求返回的错误码
     */
    private boolean processError(int errCode, BaseTaskProcessor processor, TaskQueue taskQueue) {
        // Passing 0 reads the processor's count before this failure is counted; how the count
        // changes is up to the subclass.
        int oldTriedTimes = processor.updateTriedTimes(0);
        int[] retryData = getRetryData(errCode);
        int delay = retryData[1];
        // A delay of 0, as for ERR_CODE_CANCELED, leaves the task's existing interval untouched.
        if (delay > 0) {
            task.setInterval(delay);
        }
        int newTriedTimes = processor.updateTriedTimes(retryData[0]);

        // 重试次数有变化时才设置错误状态
        if (oldTriedTimes != newTriedTimes) {
            task.setErrState(5, "Request fail, response errCode=" + errCode);
            task.updateState(3);
        }

        Logger.i(TAG, "processError errCode=" + errCode + ", oldTriedTimes=" + oldTriedTimes + ", newTriedTimes=" +
                newTriedTimes + ", delay=" + delay);

        // 未达到最大重试次数时重新发送任务
        if (newTriedTimes < DEFAULT_MAX_RETRY_TIMES) {
            // For example, -826 gives {10, 6000}: the interval becomes 6000 ms,
            // updateTriedTimes(10) is called, and if that returns below 100 the task is set to
            // state 6, sent back to the same queue and false is returned.
            task.updateState(6);
            TaskQueueV2.sendTask(taskQueue, task);
            return false;
        }

        // 到达最大重试次数
        return true;
    }


    /**
     * 根据错误码获取相应的重试策略参数 [重试次数,下发时间]
     */
    private int[] getRetryData(int errCode) {
        int retryTimes;
        int delay;

        // Returns {retry count, delay in ms}; codes not listed fall to the default {40, 8000}, and
        // ERR_CODE_CANCELED gives {100, 0}, the full DEFAULT_MAX_RETRY_TIMES.
        switch (errCode) {
            case ERR_CODE_CANCELED:
                retryTimes = DEFAULT_MAX_RETRY_TIMES;
                delay = 0;
                break;
            case ERR_CODE_NO_NETWORK:
                retryTimes = TIMES_IO_EXCEPTION;
                delay = DELAY_IO_EXCEPTION;
                break;
            case ERR_CODE_IO_EXCEPTION:
                retryTimes = TIMES_IO_EXCEPTION;
                delay = DELAY_IO_EXCEPTION;
                break;
            case ERR_CODE_CONNECTION_TIMEOUT:
            // Timeout, return-code, access-token and TVK errors share one policy: {20, 8000}.
            case ERR_CODE_RETURN_CODE_ERROR:
            case ERR_CODE_INVALID_ACCESS_TOKEN:
            case ERR_CODE_INVALID_TVK:
                retryTimes = TIMES_CONNECTION_TIMEOUT;
                delay = DELAY_CONNECTION_TIMEOUT;
                break;
            case ERR_CODE_HTTP_ERROR:
                retryTimes = TIMES_HTTP_ERROR;
                delay = DELAY_HTTP_ERROR;
                break;
            default:
                retryTimes = TIMES_ERROR_RETURN_CODE;
                delay = DELAY_RETURN_CODE_ERROR;
                break;
        }
        return new int[]{retryTimes, delay};
    }

}
