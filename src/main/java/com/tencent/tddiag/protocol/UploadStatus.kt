/*
 * Stages of an upload task sent as `uploadStatus`. START is 1, SUCCESS is 2 and FAILED is 3, while
 * 0 is UNKNOWN, which is also the field's default.
 */
package com.tencent.tddiag.protocol

import androidx.annotation.IntDef

/**
 * `upload_status`日志状态，表示客户端当前上传状态
 *
 */
@Retention(AnnotationRetention.RUNTIME)
@IntDef(
    UploadStatus.UNKNOWN,
    UploadStatus.START,
    UploadStatus.SUCCESS,
    UploadStatus.FAILED
)
annotation class UploadStatus {
    companion object {
        /**
         * 未知
         */
        const val UNKNOWN = 0

        /**
         * 任务开始
         */
        const val START = 1

        /**
         * 任务成功
         */
        const val SUCCESS = 2

        /**
         * 任务失败
         */
        const val FAILED = 3
    }
}
