package com.tencent.submarine.basic.network.pb;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBExtendListener;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBSender;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBServiceInterfaceInfoManagerWrapper;
import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * Decides whether a failed PB request should be resent, and performs the resend using the values
 * captured in AutoRetryParams.
 */
public class AutoRetryStrategy {

    /**
     * Returned in place of a request id when retry parameters are missing.
     */
    public static final int ERROR_NO_PARAMS = -100;
    /**
     * quic IO错误码
     */
    public static final int QUIC_READ_ERROR = 7004;

    /**
     * quic 连接错误码
     */
    public static final int QUIC_CONNECTION_ERROR = 6027;
    private static final String TAG = "VBPBAutoRetryStrategy";
    private AutoRetryConfig mAutoRetryConfig;

    public AutoRetryStrategy() {
        this.mAutoRetryConfig = new AutoRetryConfig();
    }

    /**
     * 判断 retry 错误码是否在需要retry的区间内
     *
     * @param errorCode 错误码
     * @return boolean true 需要重试
     */
    private boolean isErrorCodeNeedRetry(int errorCode) {
        // QUIC read and connection failures are retried whatever the -830..-800 range says.
        if (QUIC_READ_ERROR == errorCode || QUIC_CONNECTION_ERROR == errorCode) {
            QQLiveLog.i(TAG, "isErrorCodeNeedRetry errorCode is quic error");
            return true;
        }

        // 负八百三十 到 负八百区间（不含边界）
        if (errorCode >= -800 || errorCode <= -830) {
            QQLiveLog.i(TAG, "isNeedRetry errorCode is not in scope ");
            return false;
        }

        return true;
    }

    /**
     * 请求自动重试
     *
     * @param requestId        请求id
     * @param params           retry需要的参数
     * @param listener         用于接收返回数据
     * @param basePBRequest    重试的pb请求
     * @param <R>              用户定义的请求包类型
     * @param <T>              用户定义的回包类型
     * @return boolean true 重试成功
     */
    public <R extends Message, T extends Message> boolean autoRetryRequest(int requestId, AutoRetryParams params, IVBPBListener<R, T> listener, R basePBRequest) {
        if (params == null) {
            QQLiveLog.i(TAG, "autoRetryRequest null params");
            return false;
        }

        VBPBSender vbpbSender = VBPBSender.getInstance();
        // Resends through VBPBSender, passing the original requestId.
        return vbpbSender.sendAutoRetry(
                requestId,
                basePBRequest,
                params.getCallee(),
                params.getFunc(),
                params.getVBPBRequestConfig(),
                listener,
                VBPBServiceInterfaceInfoManagerWrapper.getVBPBPackage(basePBRequest),
                1);
    }

    /**
     * 是否需要重试
     *
     * @param params    retry需要的参数
     * @param errorCode 错误码
     * @return boolean true 需要重试
     */
    public boolean isNeedRetry(AutoRetryParams params, int errorCode) {
        if (params == null) {
            QQLiveLog.i(TAG, "isNeedRetry params null or switch closed");
            return false;
        }
        // 负八百三十 到 负八百区间（不含边界）
        if (errorCode >= -800 || errorCode <= -830) {
            QQLiveLog.i(TAG, "isNeedRetry errorCode is not in scope ");
            return false;
        }

        // Counts attempts already made. With a maximum of 3, counts 0 to 2 retry and 3 stops; a
        // maximum of 0 or less disables retry.
        if (params.getRetryCount() >= mAutoRetryConfig.maxRetryCount()) {
            QQLiveLog.i(TAG, "exceed max retry count");
            return false;
        }

        QQLiveLog.i(TAG, "need send retry request, retry count:" + params.getRetryCount());
        return true;
    }

    /**
     * 重试扩展请求
     *
     * @param params        retry需要的参数
     * @param listener      用于接收返回数据
     * @param basePBRequest 重试的pb请求
     * @param <R>           用户定义的请求包类型
     * @param <T>           用户定义的回包类型
     * @return int 重试的请求id
     */
    public <R extends Message, T extends Message> int retryExtendRequest(AutoRetryParams params, IVBPBExtendListener<R, T> listener, R basePBRequest) {
        if (params == null) {
            QQLiveLog.i(TAG, "retryExtendRequest null params");
            return ERROR_NO_PARAMS;
        }

        // Sent as a new request; callers should track the returned id.
        return VBPBServiceWrapper.getInstance().send(basePBRequest, params.getCallee(), params.getFunc(),
                params.getVBPBRequestConfig(), listener);
    }

    /**
     * retry请求
     *
     * @param params        retry需要的参数
     * @param listener      用于接收返回数据
     * @param basePBRequest 重试的pb请求
     * @param <R>           用户定义的请求包类型
     * @param <T>           用户定义的回包类型
     * @return int 重试的请求id
     */
    public <R extends Message, T extends Message> int retryRequest(AutoRetryParams params, IVBPBListener<R, T> listener, R basePBRequest) {
        if (params == null) {
            QQLiveLog.i(TAG, "retryRequest null params");
            return ERROR_NO_PARAMS;
        }

        return VBPBServiceWrapper.getInstance().send(basePBRequest, params.getCallee(), params.getFunc(),
                params.getVBPBRequestConfig(), listener);
    }

    /**
     * 扩展请求自动重试
     *
     * @param requestId     请求id
     * @param params        retry需要的参数
     * @param listener      用于接收返回数据
     * @param basePBRequest 重试的pb请求
     * @param <R>           用户定义的请求包类型
     * @param <T>           用户定义的回包类型
     * @return boolean true 重试成功
     */
    public <R extends Message, T extends Message> boolean autoRetryRequest(int requestId, AutoRetryParams params, IVBPBExtendListener<R, T> listener, R basePBRequest) {
        if (params == null) {
            QQLiveLog.i(TAG, "autoRetryRequest null params");
            return false;
        }

        VBPBSender vbpbSender = VBPBSender.getInstance();
        return vbpbSender.sendAutoRetry(
                requestId,
                basePBRequest,
                params.getCallee(),
                params.getFunc(),
                params.getVBPBRequestConfig(),
                listener,
                VBPBServiceInterfaceInfoManagerWrapper.getVBPBPackage(basePBRequest),
                1);
    }

    /**
     * 判断是否需要重试
     *
     * @param errorCode 错误码
     * @return boolean true 需要重试
     */
    public boolean isNeedRetry(int errorCode) {
        // 判断是否错误码在需要重试的区间范围内
        if (!isErrorCodeNeedRetry(errorCode)) {
            return false;
        }

        // No per-request counter is checked here. It only requires that retry is configured at
        // all, meaning the maximum is at least 1.
        if (mAutoRetryConfig.maxRetryCount() >= 1) {
            return true;
        }

        QQLiveLog.i(TAG, "max retry count lower than 1");
        return false;
    }
}
