/*
 * How an upload was triggered, sent as `uploadType`. PULL is 1 for server-requested uploads, PICK
 * is 2 for manual ones and AUTO is 3, while 0 is UNKNOWN and the default.
 */
package com.tencent.tddiag.protocol

import androidx.annotation.IntDef

/**
 * `upload_type`上传类型
 *
 */
@Retention(AnnotationRetention.RUNTIME)
@IntDef(
    UploadType.UNKNOWN,
    UploadType.PULL,
    UploadType.PICK,
    UploadType.AUTO
)
annotation class UploadType {
    companion object {
        /**
         * 未知
         */
        const val UNKNOWN = 0

        /**
         * 按需拉取上传
         */
        const val PULL = 1

        /**
         * 用户手动操作上传
         */
        const val PICK = 2

        /**
         * 自动上传
         */
        const val AUTO = 3
    }
}
