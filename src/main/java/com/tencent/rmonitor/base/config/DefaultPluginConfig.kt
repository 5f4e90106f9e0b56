package com.tencent.rmonitor.base.config

import com.tencent.rmonitor.base.config.data.DefaultRPluginConfigMng
import com.tencent.rmonitor.base.config.data.RPluginConfig

/**
 * 默认的plugin配置
 */
abstract class DefaultPluginConfig private constructor(

    /**
     * 插件的pluginId
     */
    @JvmField val plugin: Int,

    /**
     * 入口类配置
     */
    @JvmField var entrance: String,

    /**
     * 默认的静态配置
     */
    @JvmField val config: RPluginConfig = DefaultRPluginConfigMng.getDefaultConfig(plugin).clone(),

    /**
     * pluginMode
     */
    @JvmField val mode: Int = config.pluginMode,

    /**
     * pluginName
     */
    @JvmField val pluginName: String = config.name,

    /**
     * 当前上报个数
     */
    @JvmField var curReportNum: Int = 0

) {

    /**
     * 卡顿丢帧
     */
    class DropFramePlugin(
        plugin: Int = 101,
        entrance: String = "com.tencent.rmonitor.dropframe.DropFrameMonitor"
    ) : DefaultPluginConfig(plugin, entrance)

    /**
     * 卡顿监控-慢函数
     */
    class LoopStackPlugin(
        plugin: Int = 102,
        entrance: String = "com.tencent.rmonitor.looper.LooperMonitor"
    ) : DefaultPluginConfig(plugin, entrance)

    /**
     * 历史消息执行耗时监控
     */
    class LooperMetricPlugin(
        plugin: Int = 155,
        entrance: String = "com.tencent.rmonitor.metric.LooperMetricMonitor"
    ) : DefaultPluginConfig(plugin, entrance)

    /**
     * 卡顿监控-工作线程卡顿
     */
    class WorkThreadLagPlugin(
        plugin: Int = 158,
        entrance: String = "com.tencent.rmonitor.looper.WorkThreadMonitor"
    ) : DefaultPluginConfig(plugin, entrance)

    /**
     * DB操作监控
     */
    class DBPlugin(
        plugin: Int = 105,
        entrance: String = "com.tencent.rmonitor.db.SQLiteLintCore"
    ) : DefaultPluginConfig(plugin, entrance)

    /**
     * IO操作监控
     */
    class IOPlugin(
        plugin: Int = 106,
        entrance: String = "com.tencent.rmonitor.io.IoCanaryCore"
    ) : DefaultPluginConfig(plugin, entrance)

    /**
     * 内存hprof泄漏
     */
    class LeakPlugin(
        plugin: Int = 107,
        entrance: String = "com.tencent.rmonitor.memory.leakdetect.MemoryLeakMonitor"
    ) : DefaultPluginConfig(plugin, entrance)

    /**
     * 内存天花板Hprof
     */
    class CeilingHprofPlugin(
        plugin: Int = 108,
        entrance: String = "com.tencent.rmonitor.memory.ceil.MemoryCeilingMonitor"
    ) : DefaultPluginConfig(plugin, entrance)

    /**
     * 内存天花板
     */
    class CeilingValuePlugin(
        plugin: Int = 109,
        entrance: String = "com.tencent.rmonitor.memory.ceil.MemoryCeilingMonitor"
    ) : DefaultPluginConfig(plugin, entrance)

    /**
     * QQ电量消耗
     */
    class QQBatteryPlugin(
        plugin: Int = 124,
        entrance: String = "com.tencent.rmonitor.qqbattery.QQBatteryMonitor"
    ) : DefaultPluginConfig(plugin, entrance)

    /**
     * 设备的具体信息
     */
    class DevicePlugin(
        plugin: Int = 131,
        entrance: String = "com.tencent.rmonitor.device.DeviceInfoMonitor"
    ) : DefaultPluginConfig(plugin, entrance)

    /**
     * 记录内存占比的插件
     */
    class MemoryQuantilePlugin(
        plugin: Int = 156,
        entrance: String = ""
    ) : DefaultPluginConfig(plugin, entrance)

    /**
     * 大Bitmap检测的插件
     */
    class BigBitmapPlugin(
        plugin: Int = 152,
        entrance: String = "com.tencent.rmonitor.bigbitmap.BigBitmapMonitor"
    ) : DefaultPluginConfig(plugin, entrance)

    /**
     * Fd 泄露检测
     */
    class FdLeakPlugin(
        plugin: Int = 151,
        entrance: String = "com.tencent.rmonitor.fd.FdLeakMonitor"
    ) : DefaultPluginConfig(plugin, entrance)

    /**
     * NativeMemory 监控
     */
    class NatMemPlugin(
        plugin: Int = 154,
        entrance: String = "com.tencent.rmonitor.natmem.NatMemMonitor"
    ) : DefaultPluginConfig(plugin, entrance)

    /**
     * 度量启动信息的插件
     */
    class LaunchMetricPlugin(
        plugin: Int = 157,
        entrance: String = ""
    ) : DefaultPluginConfig(plugin, entrance)

}
