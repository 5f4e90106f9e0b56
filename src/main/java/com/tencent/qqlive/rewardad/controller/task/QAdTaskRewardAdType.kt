/*
 * Source-retained marker for task reward ad types, with unknown, SPA and brand values.
 */
package com.tencent.qqlive.rewardad.controller.task

/**
 * 任务激励广告类型
  */
@Retention(AnnotationRetention.SOURCE)
annotation class QAdTaskRewardAdType {

    companion object {
        var UNKNOWN = 0
        var SPA = 1
        var BRAND = 2
    }

}
