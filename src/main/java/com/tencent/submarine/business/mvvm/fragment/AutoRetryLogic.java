/*
 * Counts automatic retries and fires a callback for each one until a cap is reached. startRetry is
 * synchronized, so the check, the increment and the callback run as one step for each caller.
 */
package com.tencent.submarine.business.mvvm.fragment;

import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * 自动重试逻辑
 * 判断逻辑如下：
 * <br/>如果总次数小于0，表示无限重试
 * <br/>如果当前次数不小于总次数，表示已达到最大重试次数，不继续自动重试
 */
final class AutoRetryLogic {
    private static final String TAG = "AutoRetryLogic";

    private final AutoRetryCallback callback;
    // 总次数，小于0表示无限重试
    private final int               totalTimes;

    private volatile int currentTimes;

    public AutoRetryLogic(int totalTimes, AutoRetryCallback callback) {
        // 从0开始重试
        this.totalTimes = totalTimes;
        this.callback = callback;
        QQLiveLog.i(TAG, "totalTimes:" + totalTimes);
    }

    /**
     * 是否允许继续重试
     */
    private boolean allowRetryLogic() {
        // With totalTimes 3, calls raise currentTimes to 1, 2 and 3, and a fourth call does
        // nothing. A negative total puts no count limit on retries, and a null callback blocks
        // every retry.
        return (totalTimes < 0 || currentTimes < totalTimes) && callback != null;
    }

    public synchronized void startRetry() {
        // 如果允许自动重试并且有回调
        if (allowRetryLogic()) {
            ++currentTimes;
            // 通知进行重试
            callback.onRetry(currentTimes);
            QQLiveLog.i(TAG, "startRetry:" + currentTimes);
        }
    }


    public interface AutoRetryCallback {
        void onRetry(int retryTimes);
    }
}
