/*
 * Connects an APM service interface to the RMonitor SDK. start copies app, user and device
 * properties into RMonitor, sends its logs to the module Logger, and starts only the plugins whose
 * sampleRatio is above this instance's random pluginSample. A config-updater callback, registered
 * before startMonitors, rewrites each RMonitor plugin config from the matching ApmPluginConfig. It
 * finds that config by translating the RMonitor plugin id into an APM plugin name. pluginSample
 * and pluginDetailSample are drawn once per instance, so the set of started plugins and the detail
 * features stay fixed for its lifetime. dumpMemoryUsage relies on start having stored config
 * first, while the scene methods forward straight to RMonitor.
 */
package com.tencent.qqlive.modules.vb.apm.service.rm

import androidx.annotation.VisibleForTesting
import com.tencent.qqlive.modules.vb.apm.service.ApmConfig
import com.tencent.qqlive.modules.vb.apm.service.IApmService
import com.tencent.qqlive.modules.vb.apm.service.internal.ApmPluginConfig
import com.tencent.qqlive.modules.vb.apm.service.internal.Logger
import com.tencent.rmonitor.RMonitor
import com.tencent.rmonitor.RMonitorConstants
import com.tencent.rmonitor.base.config.IConfigUpdater
import com.tencent.rmonitor.base.config.data.FdLeakPluginConfig
import com.tencent.rmonitor.base.config.data.MemoryLeakPluginConfig
import com.tencent.rmonitor.base.config.data.NatMemPluginConfig
import com.tencent.rmonitor.base.config.data.RMonitorConfig
import com.tencent.rmonitor.base.config.data.RPluginConfig
import com.tencent.rmonitor.base.meta.LooperMeta
import com.tencent.rmonitor.base.plugin.listener.ILooperListener
import com.tencent.rmonitor.common.logger.ILogProxy
import com.tencent.rmonitor.common.logger.LogState
import com.tencent.rmonitor.common.logger.Logger as RmLogger
import com.tencent.rmonitor.natmem.NatMemTools
import java.io.File
import java.util.Random

class RMApmService : IApmService {

  companion object {
    private const val TAG = "RMApmService"

    private const val DEBUG_UUID = "debug"
  }

  /**
   * Set by start; until then it is null, and dumpMemoryUsage returns false.
   */
  var config: ApmConfig? = null

  /**
   * Random value in 0..99, compared with each plugin's sampleRatio using <. With sampleRatio 30,
   * values 0 to 29 turn the plugin on, so about 30% of instances run it.
   */
  var pluginSample = Random().nextInt(100)

  /**
   * A separate 0..99 draw that gates the detail features (auto dump, libc hooks, fd detail) using
   * <= detailRatio, independent of pluginSample.
   */
  var pluginDetailSample = Random().nextInt(100)

  /**
   * Adapter handed to RMonitor's logger: the first argument is the tag and the rest are
   * concatenated without separators, so ("T", "a", "b") logs "ab" under tag T.
   */
  private val logProxy =
      object : ILogProxy {
        override fun doLog(state: LogState?, vararg args: String?) {
          // Calls with no message part, or with a null tag, are dropped.
          if (args.size < 2) {
            return
          }
          val tag = args[0] ?: return
          val msg = StringBuilder().apply { for (i in 1..<args.size) append(args[i]) }.toString()
          // A null or unlisted state falls into the empty else and logs nothing.
          when (state) {
            LogState.ERROR -> Logger.logger?.e(tag, msg)
            LogState.INFO -> Logger.logger?.i(tag, msg)
            LogState.DEBUG -> Logger.logger?.d(tag, msg)
            LogState.VERBOS -> Logger.logger?.v(tag, msg)
            LogState.WARN -> Logger.logger?.w(tag, msg)
            else -> {}
          }
        }

        override fun flush(logInfo: String?) {
        }
      }

  override fun beginFpsMonitor(sceneName: String) {
    RMonitor.beginScene(sceneName, 8)
  }

  override fun beginResourceMonitor(sceneName: String) {
    RMonitor.beginScene(sceneName, 512)
  }

  /**
   * The file is deleted and recreated before any check, so a false return still leaves an empty
   * file at outPath.
   */
  override fun dumpMemoryUsage(outPath: String): Boolean {
    val dumpFile = File(outPath)
    dumpFile.delete()
    dumpFile.createNewFile()
    val pluginConfig = config?.pluginConfigs?.get("nativeMemory")
    if (pluginConfig == null) {
      Logger.logger?.e(TAG, "No native memory config found!")
      return false
    }
    // Same test start uses to pick plugins, so a dump only proceeds on instances where the
    // nativeMemory plugin was started.
    if (pluginSample >= pluginConfig.sampleRatio) {
      Logger.logger?.e(TAG, "native memory is not sampling!")
      return false
    }
    NatMemTools.dumpMemoryUsageManual(outPath)
    // exists() alone would be true because of createNewFile, so success is judged by a non-empty
    // file.
    return dumpFile.exists() && dumpFile.length() > 0
  }

  override fun endFpsMonitor(sceneName: String) {
    RMonitor.endScene(sceneName, 8)
  }

  override fun endResourceMonitor(sceneName: String) {
    RMonitor.endScene(sceneName, 512)
  }

  /**
   * Shared base for the plugin branches: only threshold and dailyReportLimit come from the APM
   * config, while enabled and both ratios are forced on.
   */
  fun fillRmPluginConfigWithApmPluginConfig(
      rmPluginConfig: RPluginConfig,
      apmPluginConfig: ApmPluginConfig
  ) {
    rmPluginConfig.enabled = true
    rmPluginConfig.threshold = apmPluginConfig.threshold
    rmPluginConfig.eventSampleRatio = 1.0f
    // sampleRatio已经主动进行了控制，这里传1.0
    rmPluginConfig.sampleRatio = 1.0f
    rmPluginConfig.dailyReportLimit = apmPluginConfig.dailyReportLimit
  }

  override fun start(apmConfig: ApmConfig) {
    // 上下文
    RMonitor.setProperty(107, apmConfig.context)
    // appid
    RMonitor.setProperty(101, apmConfig.appId)
    // appKey
    RMonitor.setProperty(100, apmConfig.appKey)
    // uin
    RMonitor.setProperty(102, apmConfig.userId)
    // 设备ID
    RMonitor.setProperty(106, apmConfig.deviceId)
    // app版本
    RMonitor.setProperty(103, apmConfig.appVersion)
    // 日志级别
    RMonitor.setProperty(
        104,
        if (apmConfig.isDebug) {
          RMonitorConstants.LEVEL_DEBUG
        } else {
          RMonitorConstants.LEVEL_WARN
        }
    )
    // debug uuid
    if (apmConfig.isDebug) {
      // debug下固定走的是这个
      RMonitor.setProperty(109, DEBUG_UUID)
    }
    // logger
    RmLogger.setLogProxy(logProxy)
    RmLogger.debug = apmConfig.isDebug
    RmLogger.setLogLevel(if (apmConfig.isDebug) LogState.DEBUG else LogState.WARN)
    // Stored before the monitors start so dumpMemoryUsage can read the nativeMemory config. Below,
    // each sampled plugin name is mapped to its mode bits and ORed into one mask. For example,
    // with pluginSample 12, looperStack at ratio 50 and io at ratio 20 give 4 or 1 = 5, and a
    // plugin at ratio 10 is left out.
    config = apmConfig
    // sample
    val targetPluginMode =
        apmConfig.pluginConfigs
            .filter { pluginSample < it.value.sampleRatio }
            .map { apmPluginName2RmPluginMode(it.key) }
            .fold(0) { a, b -> a or b }
    // 挂一个配置更新的回调
    RMonitor.addProperty(
        200,
        object : IConfigUpdater {
          // The global sampleRatio is pinned to 1.0 because sampling was already decided through
          // pluginSample.
          override fun updateConfig(config: RMonitorConfig) {
            config.sampleRatio = 1.0f
          }

          override fun updatePluginConfig(pluginConfig: RPluginConfig) {
            // Several RMonitor ids share one APM name (101 and 155 both read dropFrame), so one
            // ApmPluginConfig drives each of them.
            val apmPluginName = rmPluginId2ApmPluginName(pluginConfig.pluginId)
            val apmPluginConfig = apmConfig.pluginConfigs[apmPluginName]
            // An id with no APM name, or a name missing from pluginConfigs, disables that RMonitor
            // plugin.
            if (apmPluginName.isEmpty() || apmPluginConfig == null) {
              pluginConfig.enabled = false
              return
            }
            // 按rmonitor插件id分发配置，其余插件不做处理
            when (pluginConfig.pluginId) {
              // An id that has a name but no branch here, such as 124, keeps the config RMonitor
              // passed in unchanged.
              101,
              102 -> {
                this@RMApmService.fillRmPluginConfigWithApmPluginConfig(pluginConfig, apmPluginConfig)
              }
              105,
              106 -> {
                this@RMApmService.fillRmPluginConfigWithApmPluginConfig(pluginConfig, apmPluginConfig)
              }
              107 -> {
                this@RMApmService.updateMemoryLeakPluginConfig(pluginConfig, apmPluginConfig)
              }
              108 -> {
                this@RMApmService.updateMemoryCellingDumpConfig(pluginConfig, apmPluginConfig)
              }
              109 -> {
                this@RMApmService.updateMemoryCellingPluginConfig(pluginConfig, apmPluginConfig)
              }
              151 -> {
                this@RMApmService.updateFdPluginConfig(pluginConfig, apmPluginConfig)
              }
              152 -> {
                this@RMApmService.fillRmPluginConfigWithApmPluginConfig(pluginConfig, apmPluginConfig)
              }
              154 -> {
                this@RMApmService.updateNativeMemoryPluginConfig(pluginConfig, apmPluginConfig)
              }
              155 -> {
                this@RMApmService.fillRmPluginConfigWithApmPluginConfig(pluginConfig, apmPluginConfig)
              }
            }
          }

          override fun isNeedSampling(): Boolean = true
        }
    )
    // 注册looper上报前的回调
    RMonitor.addProperty(
        205,
        object : ILooperListener {
          override fun onBeforeReport(meta: LooperMeta?) {
            Logger.logger?.d(TAG, "on before report: $meta")
          }
        }
    )
    val finalTargetPluginMode = targetPluginMode
    // Only plugins whose bits are in the mask are started; empty pluginConfigs, or no sampled
    // plugin, yields 0.
    RMonitor.startMonitors(finalTargetPluginMode)
  }

  /**
   * Gates the ceiling dump on the detail draw. When the instance is not selected, it disables the
   * plugin and zeros sampleRatio, leaving eventSampleRatio and dailyReportLimit as RMonitor
   * supplied them.
   */
  fun updateMemoryCellingDumpConfig(
      pluginConfig: RPluginConfig,
      apmPluginConfig: ApmPluginConfig
  ) {
    if (pluginDetailSample <= apmPluginConfig.detailRatio) {
      pluginConfig.enabled = true
      pluginConfig.sampleRatio = 1.0f
      pluginConfig.eventSampleRatio = 1.0f
      pluginConfig.dailyReportLimit = apmPluginConfig.dailyReportLimit
    } else {
      pluginConfig.enabled = false
      pluginConfig.sampleRatio = 0.0f
    }
  }

  @VisibleForTesting
  fun apmPluginName2RmPluginMode(apmPluginName: String): Int {
    // Unlisted names give 0, which adds nothing to start's OR mask; dropFrame's 24 sets two bits
    // at once (8 and 16).
    return when (apmPluginName) {
      "nativeMemory" -> 2097152
      "looperStack" -> 4
      "dropFrame" -> 24
      "bigBitmap" -> 131072
      "io" -> 1
      "battery" -> 65536
      "javaMemoryLeak" -> 64
      "javaMemoryCelling" -> 128
      "db" -> 2
      "fd" -> 1048576
      else -> 0
    }
  }

  @VisibleForTesting
  fun rmPluginId2ApmPluginName(rmPluginId: Int): String {
    // Inverse lookup used by the config updater; unknown ids return an empty string, which the
    // updater treats as disabled.
    return when (rmPluginId) {
      154 -> "nativeMemory"
      102 -> "looperStack"
      101,
      155 -> "dropFrame"
      152 -> "bigBitmap"
      106 -> "io"
      124 -> "battery"
      107 -> "javaMemoryLeak"
      108,
      109 -> "javaMemoryCelling"
      105 -> "db"
      151 -> "fd"
      else -> ""
    }
  }

  /**
   * Id 109 gets only the shared fill, with no detail gating, unlike id 108, which maps to the same
   * APM name.
   */
  fun updateMemoryCellingPluginConfig(
      pluginConfig: RPluginConfig,
      apmPluginConfig: ApmPluginConfig
  ) {
    fillRmPluginConfigWithApmPluginConfig(pluginConfig, apmPluginConfig)
  }

  fun updateNativeMemoryPluginConfig(
      rmPluginConfig: RPluginConfig,
      apmPluginConfig: ApmPluginConfig
  ) {
    // A config that is not a NatMemPluginConfig is returned untouched, not even enabled.
    val natMemPluginConfig = rmPluginConfig as? NatMemPluginConfig ?: return
    fillRmPluginConfigWithApmPluginConfig(rmPluginConfig, apmPluginConfig)
    // Overrides the 1.0 just set by the shared fill.
    natMemPluginConfig.eventSampleRatio = 0.1f
    natMemPluginConfig.sysSampleNumerator = 100
    // Non-positive minimum sizes keep the values already in the config.
    if (apmPluginConfig.minAppMallocMonitorSize > 0) {
      natMemPluginConfig.appMinSampleMemSize = apmPluginConfig.minAppMallocMonitorSize
    }
    if (apmPluginConfig.minSysMallocMonitorSize > 0) {
      natMemPluginConfig.sysMinSampleMemSize = apmPluginConfig.minSysMallocMonitorSize
    }
    // Both hooks follow the detail draw together.
    if (pluginDetailSample <= apmPluginConfig.detailRatio) {
      natMemPluginConfig.isEnableLibcHook = true
      natMemPluginConfig.isEnableSysSoHook = true
    } else {
      natMemPluginConfig.isEnableLibcHook = false
      natMemPluginConfig.isEnableSysSoHook = false
    }
    if (apmPluginConfig.threshold > 0) {
      natMemPluginConfig.maxPhysicalPss = apmPluginConfig.threshold.toLong()
    } else {
      // NOTE: 约定，当服务器配置threshold <= 0时，认为极大，不会触发
      natMemPluginConfig.maxPhysicalPss = Long.MAX_VALUE
    }
  }

  fun updateMemoryLeakPluginConfig(
      pluginConfig: RPluginConfig,
      apmPluginConfig: ApmPluginConfig
  ) {
    // Inputs that are not MemoryLeakPluginConfig are left unchanged.
    val memoryLeakPluginConfig = pluginConfig as? MemoryLeakPluginConfig ?: return
    fillRmPluginConfigWithApmPluginConfig(memoryLeakPluginConfig, apmPluginConfig)
    // Fixed at 1 regardless of the APM config.
    memoryLeakPluginConfig.looperMaxCount = 1
    // 不用服务器配置的值，而是主动控制下
    memoryLeakPluginConfig.enableAutoDump = pluginDetailSample <= apmPluginConfig.detailRatio
  }

  /**
   * Both switch fields are reset to 0 and then built from bits. A detail-sampled instance gets
   * fdMonitorSwitch 2 and hprofStripSwitch 1, or fdMonitorSwitch 3 with enableLocalAnalysis;
   * otherwise both stay 0.
   */
  fun updateFdPluginConfig(pluginConfig: RPluginConfig, apmPluginConfig: ApmPluginConfig) {
    val fdleakPluginConfig = pluginConfig as? FdLeakPluginConfig ?: return
    fillRmPluginConfigWithApmPluginConfig(fdleakPluginConfig, apmPluginConfig)
    // The dump report cap comes from dailyDetailReportLimit rather than dailyReportLimit.
    fdleakPluginConfig.dumpReportMaxNum = apmPluginConfig.dailyDetailReportLimit
    fdleakPluginConfig.detailEventSampleRatio = 0.1f
    fdleakPluginConfig.reportEventSampleRatio = 1.0f
    fdleakPluginConfig.fdMonitorSwitch = 0
    fdleakPluginConfig.hprofStripSwitch = 0
    // 详细数据控流是否打开，没走控流时详细数据就打开
    if (pluginDetailSample <= apmPluginConfig.detailRatio) {
      fdleakPluginConfig.fdMonitorSwitch =
          fdleakPluginConfig.fdMonitorSwitch or 2
      fdleakPluginConfig.hprofStripSwitch =
          fdleakPluginConfig.hprofStripSwitch or 1
      if (apmPluginConfig.enableLocalAnalysis) {
        // 如果需要本地分析，则打开
        fdleakPluginConfig.fdMonitorSwitch =
            fdleakPluginConfig.fdMonitorSwitch or 1
      }
    }
  }
}
