/*
 * Declares where DOM work runs: a looper plus a task-posting method.
 */
package com.tencent.tdf.card

import android.os.Looper

interface IDomTaskScheduler {

    /**
     * 获取DOM的looper
     */
    val looper: Looper

    /**
     * 投递DOM操作
     */
    fun executeTask(task: Runnable)
}
