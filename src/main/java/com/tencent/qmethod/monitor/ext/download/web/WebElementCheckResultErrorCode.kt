/*
 * Verdict codes the checker passes to onCheckResult; zero means legal.
 */
package com.tencent.qmethod.monitor.ext.download.web

object WebElementCheckResultErrorCode {

    /** 检测结果合法 **/
    const val LEGAL = 0

    /** 检测结果非法 **/
    const val ILLEGAL = 1
}
