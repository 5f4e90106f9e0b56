package com.tencent.qqlive.modules.vb.apm.service.internal

/**
 * APM 插件配置基类
 *
 * @property threshold 阈值，默认为 0
 * @property sampleRatio 采样率（整数），默认为 0（不采样）
 * @property detailRatio 详细数据采样率（整数），默认为 0
 * @property stackTrackRatio 堆栈跟踪采样率（整数），默认为 100（开启采集）
 * @property dailyReportLimit 每日上报条数限制，默认为 0
 * @property dailyDetailReportLimit 每日详细数据上报条数限制，默认为 0
 * @property enableLocalAnalysis 是否开启本地分析，默认为 false
 * @property enableHeapStrip 是否开启 Native 堆内存裁剪，默认为 false
 * @property enableFdOpenStack 是否开启FD OPEN时栈信息，默认为 false
 * @property minAppMallocMonitorSize 监控的最小应用分配大小（字节），默认为 -1
 * @property minSysMallocMonitorSize 监控的最小系统分配大小（字节），默认为 -1
 */
open class ApmPluginConfig {
    /**
     * Subclasses inherit these defaults. Every ratio and limit starts at zero except
     * stackTrackRatio.
     */
    var threshold = 0
    var sampleRatio = 0
    var detailRatio = 0
    /**
     * At 100 stack capture is on unless a config lowers it.
     */
    var stackTrackRatio = 100
    var dailyReportLimit = 0
    var dailyDetailReportLimit = 0
    var enableLocalAnalysis = false
    var enableHeapStrip = false
    var enableFdOpenStack = false
    /**
     * Both sizes default to -1 rather than zero.
     */
    var minAppMallocMonitorSize = -1
    var minSysMallocMonitorSize = -1
}
