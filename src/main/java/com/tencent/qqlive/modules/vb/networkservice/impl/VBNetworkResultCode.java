package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * 定义错误码常量
 *
 */
class VBNetworkResultCode {
    /**
     * 成功
     */
    public static final int CODE_SUCC = 0;
    /**
     * 请求为null
     */
    public static final int ERROR_TASK_REQUEST_NULL = -20000;
    /**
     * request被取消
     */
    public static final int ERROR_TASK_CANCELED = -20001;

    /**
     * 网络模块错误码
     */
    public static final String ERROR_CODE_TYPE_NET_FRAME="009";
}
