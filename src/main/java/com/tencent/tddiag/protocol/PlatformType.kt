/*
 * Platform codes checked by IntDef. `ClientInfo` always sets ANDROID (1), and Gson-created
 * instances default to it too.
 */
package com.tencent.tddiag.protocol

import androidx.annotation.IntDef

/**
 * 平台类型定义
 *
 */
@Retention(AnnotationRetention.RUNTIME)
@IntDef(
    PlatformType.UNKNOWN,
    PlatformType.ANDROID,
    PlatformType.IOS
)
annotation class PlatformType {
    companion object {
        /**
         * 未知平台
         */
        const val UNKNOWN = 0

        /**
         * Android
         */
        const val ANDROID = 1

        /**
         * iOS
         */
        const val IOS = 2
    }
}
