/*
 * Constant error codes for failed independent ad requests.
 */
package com.tencent.qadsdk.indad.reporter;

/**
 * @hide
 */
public class IndependentErrorCode {
    public static final int RESPONSE_PARSE_FAIL = 2;//反序列化失败
    public static final int SESSION_DEPRECATE = 1;//前端与服务端的session不一致
}
