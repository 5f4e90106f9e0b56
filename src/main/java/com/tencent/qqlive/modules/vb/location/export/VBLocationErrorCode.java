package com.tencent.qqlive.modules.vb.location.export;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *  错误码
 */

@Retention(RetentionPolicy.SOURCE)
@IntDef(flag = true, value = {
        VBLocationErrorCode.ERROR_CODE_PERMISSION_DENY,
        VBLocationErrorCode.ERROR_CODE_NO_PERMISSION,
        VBLocationErrorCode.ERROR_CODE_NOT_MAIN_PROCESS,
        VBLocationErrorCode.ERROR_CODE_TIME_OUT,
        VBLocationErrorCode.ERROR_CODE_SDK_ERROR,
        VBLocationErrorCode.ERROR_CODE_DISABLE
})
public @interface VBLocationErrorCode {

    /**
     * 权限被拒绝
     */
    int ERROR_CODE_PERMISSION_DENY = 1;

    /**
     * 没有权限
     */
    int ERROR_CODE_NO_PERMISSION = 2;

    /**
     * 不在主进程
     */
    int ERROR_CODE_NOT_MAIN_PROCESS = 3;

    /**
     * 超时
     */
    int ERROR_CODE_TIME_OUT = 4;

    /**
     * SDK错误
     */
    int ERROR_CODE_SDK_ERROR = 5;

    /**
     * 功能被关闭
     */
    int ERROR_CODE_DISABLE = 6;
}
