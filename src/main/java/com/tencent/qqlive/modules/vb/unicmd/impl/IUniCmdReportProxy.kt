/*
 * A pluggable reporting hook that receives string key-value parameters under a report id.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

interface IUniCmdReportProxy {
    fun report(reportId: String, mapParams: Map<String, String>)
}
