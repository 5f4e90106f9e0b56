/*
 * Base for report controllers, where each subclass supplies a name and a report decision. The base
 * also keeps a CopyOnWriteArrayList of tokens that threads can add to and consume concurrently.
 */
package com.tencent.qmethod.monitor.report.sample.controller

import com.tencent.qmethod.pandoraex.api.Rule
import java.util.concurrent.CopyOnWriteArrayList

abstract class AbsReportController() {

    private val tokenList = CopyOnWriteArrayList<String>()

    /**
     * 控制器名称
     */
    abstract fun getName(): String

    /**
     * 判断当前隐私 API 调用是否需要上报
     */
    abstract fun isNeedReport(module: String, apiName: String, rule: Rule): Boolean

    fun addToken(token: String) {
        tokenList.add(token)
    }

    fun consumerToken(token: String): Boolean {
        // Removes only the first equal entry, so a token added twice must be consumed twice;
        // returns false when none is present.
        return tokenList.remove(token)
    }

    fun getToken(module: String, apiName: String, rule: Rule): String {
        return module + apiName + rule.scene + rule.strategy
    }

}
