package com.tencent.qqlive.modules.vb.apm.service

/**
 * Spans are named only by strings, so endSpan takes the name given to beginSpan.
 */
interface ILaunchMonitorService {
    /**
     * 添加特征到全局
     * @param tagName 特征名称
     */
    fun addTag(tagName: String?)

    /**
     * 开始指定段
     * @param spanName span 名称
     * @param parentSpanName 父段名称
     */
    fun beginSpan(spanName: String?, parentSpanName: String?)

    /**
     * 结束指定段
     * @param spanName span 名称
     */
    fun endSpan(spanName: String?)

    /**
     * 手动上报app全屏完成
     */
    fun reportAppFullLaunch()
}
