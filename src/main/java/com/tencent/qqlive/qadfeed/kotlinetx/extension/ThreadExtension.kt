/*
 * Forwards a code block to QAdThreadManager.execOnUiThread so it runs on the main thread.
 */
package com.tencent.qqlive.qadfeed.kotlinetx.extension

import com.tencent.qqlive.qadcore.thread.QAdThreadManager

/**
 * 切换到主线程并执行一段代码。
 * @param method 需要在主线程执行的代码
 *
 */
fun runOnUiThread(method: () -> Unit){
    QAdThreadManager.execOnUiThread(method)
}
