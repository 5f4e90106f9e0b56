/*
 * Declares a runtime-retained annotation whose companion holds engine type codes.
 */
package com.tencent.qqlive.rewardad.report

/**
 * 上报引擎类型
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class EngineType {
    companion object {
        /**
         * A var rather than a const, so it can be reassigned at runtime.
         */
        var HIPPY = 1
    }
}
