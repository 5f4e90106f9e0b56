/*
 * Result codes for log upload requests: 0 means success and 1000 means the automatic log limit was
 * exceeded, both checked by IntDef at runtime.
 */
package com.tencent.tddiag.protocol

import androidx.annotation.IntDef

/**
 * 日志上传请求的错误码
 *
 */
@Retention(AnnotationRetention.RUNTIME)
@IntDef(
    LogTaskRetErrorCode.LOG_TASK_RET_SUCCESS,
    LogTaskRetErrorCode.LOG_TASK_RET_AUTOLOG_UPPER_LIMIT
)
annotation class LogTaskRetErrorCode {
    companion object {
        /**
         * 成功
         */
        const val LOG_TASK_RET_SUCCESS = 0

        /**
         * 超出自动日志上限
         */
        const val LOG_TASK_RET_AUTOLOG_UPPER_LIMIT = 1000
    }
}
