/*
 * Declares a runtime-retained annotation class whose companion object groups the integer reason
 * codes for a failed view creation.
 */
package com.tencent.qqlive.rewardad.report

/**
 * 创建视图失败的原因
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class CreateViewFailReason {
    /**
     * The codes run from 1 to 4, and none of them is zero.
     */
    companion object {
        /**
         * 引擎不存在
         */
        const val ENGINE_EMPTY = 1

        /**
         * 参数校验失败
         */
        const val PARAMS_ERROR = 2

        /**
         * js执行出错
         */
        const val JS_ERROR = 3

        /**
         * 其他错误
         */
        const val OTHER_ERROR = 4
    }
}
