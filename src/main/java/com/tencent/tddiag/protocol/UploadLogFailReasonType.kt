/*
 * Codes for why a log upload failed, restricted by IntDef and sent in `reasonType`. Positive
 * values describe upload problems, with OTHER at 10. The negative values cover duplicate tasks
 * (-1), frequency limits (-2) and status-update failures (-3).
 */
package com.tencent.tddiag.protocol

import androidx.annotation.IntDef

/**
 * 上传失败原因
 *
 */
@Retention(AnnotationRetention.RUNTIME)
@IntDef(
    UploadLogFailReasonType.UNKNOWN,
    UploadLogFailReasonType.NET,
    UploadLogFailReasonType.FILE_TOO_LARGE,
    UploadLogFailReasonType.ZIP,
    UploadLogFailReasonType.COS_ERROR,
    UploadLogFailReasonType.NO_LOG,
    UploadLogFailReasonType.FREQUENCY_LIMIT,
    UploadLogFailReasonType.UPDATE_STATUS_FAILED,
    UploadLogFailReasonType.DUPLICATE_TASK,
    UploadLogFailReasonType.OTHER
)
/**
 * Values are not contiguous, so a range check cannot validate them; compare against each constant
 * instead.
 */
annotation class UploadLogFailReasonType {
    companion object {
        /**
         * 未知
         */
        const val UNKNOWN = 0

        /**
         * 网络问题
         */
        const val NET = 1

        /**
         * 上传的文件太大
         */
        const val FILE_TOO_LARGE = 2

        /**
         * 压缩错误
         */
        const val ZIP = 3

        /**
         * cos 上传异常
         */
        const val COS_ERROR = 4

        /**
         * 无日志
         */
        const val NO_LOG = 5

        /**
         * 频率控制
         */
        const val FREQUENCY_LIMIT = -2

        /**
         * 客户端更新日志上传状态异常
         */
        const val UPDATE_STATUS_FAILED = -3

        /**
         * 重复任务
         */
        const val DUPLICATE_TASK = -1

        /**
         * 其他未知错误
         */
        const val OTHER = 10
    }
}
