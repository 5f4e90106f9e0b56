/*
 * Wraps an APM backend behind IVBApmService. start() parses a JSON config string, rolls a random
 * 0–99 against a sample ratio, and builds per-plugin configs by merging a "default" section with
 * the section named by apkType. If any plugin config results, it creates an RMApmService as the
 * delegate. Until that delegate is installed, FPS and resource scene begins are queued in two
 * lists under the instance lock and replayed once it exists. preInit must run on the main thread
 * before the delegate starts, and createAndStartApmService arranges this when start() arrives
 * without it.
 */
package com.tencent.qqlive.modules.vb.apm.service

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.UiThread
import androidx.annotation.VisibleForTesting
import com.tencent.qqlive.modules.vb.apm.analysis.CommandReceiver
import com.tencent.qqlive.modules.vb.apm.service.internal.ApmConstants
import com.tencent.qqlive.modules.vb.apm.service.internal.ApmGlobal
import com.tencent.qqlive.modules.vb.apm.service.internal.ApmPluginConfig
import com.tencent.qqlive.modules.vb.apm.service.internal.ApmUtils
import com.tencent.qqlive.modules.vb.apm.service.internal.Logger
import com.tencent.qqlive.modules.vb.apm.service.rm.RMApmService
import com.tencent.raft.raftannotation.RServiceImpl
import com.tencent.rmonitor.common.lifecycle.LifecycleCallback
import org.json.JSONObject
import java.util.Random

@RServiceImpl(bindInterface = IVBApmService::class)
class VBApmService : IVBApmService {

    /**
     * Assigned only inside initRealService while holding the instance lock. It stays null for good
     * when sampling misses, so every forwarded call then does nothing.
     */
    @Volatile
    private var delegate: IApmService? = null
    @Volatile
    var mIsPreInitExecuted : Boolean = false
    @Volatile
    private var mStarted: Boolean = false
    /**
     * Becomes true at the end of any start() that got past the empty-config check. It differs from
     * mStarted, which switches scene calls from queueing to forwarding and may turn true later, on
     * another thread.
     */
    @Volatile
    private var mStartRequested: Boolean = false
    /**
     * Scene names are kept in call order and duplicates are allowed. Each entry is replayed as one
     * begin call when the delegate arrives.
     */
    private var pendingFpsMonitorSceneList: MutableList<String> = mutableListOf()
    private val pendingResourceMonitorSceneList: MutableList<String> = ArrayList()

    @Synchronized
    override fun beginFpsMonitor(sceneName: String) {
        // When sampling missed, mStarted is true with no delegate, so the scene is dropped rather
        // than queued.
        if (mStarted){
            delegate?.beginFpsMonitor(sceneName)
        } else {
            pendingFpsMonitorSceneList.add(sceneName)
        }
    }

    @Synchronized
    override fun beginResourceMonitor(sceneName: String) {
        if (mStarted){
            delegate?.beginResourceMonitor(sceneName)
        } else {
            pendingResourceMonitorSceneList.add(sceneName)
        }
    }

    /**
     * Not synchronized and never queued. Before a delegate exists, or when sampling missed, this
     * returns false.
     */
    override fun dumpMemoryUsage(path: String): Boolean {
        return delegate?.dumpMemoryUsage(path) ?: false
    }

    /**
     * A false flag only sets the context; nothing is stopped here.
     */
    override fun enableLocalAnalyze(context: Context, enable: Boolean) {
        ApmGlobal.appContext = context.applicationContext
        if (enable) {
            CommandReceiver.start()
        }
    }

    @Synchronized
    override fun endFpsMonitor(sceneName: String) {
        if (mStarted) {
            delegate?.endFpsMonitor(sceneName)
        } else {
            // Removes the most recent matching begin. For example, [A, B, A] with end A becomes
            // [A, B]. An unknown name leaves the list unchanged.
            val index = pendingFpsMonitorSceneList.lastIndexOf(sceneName)
            if (index >= 0) {
                pendingFpsMonitorSceneList.removeAt(index)
            }
        }
    }

    @Synchronized
    override fun endResourceMonitor(sceneName: String){
            if (mStarted){
                delegate?.endResourceMonitor(sceneName)
            } else if (pendingResourceMonitorSceneList.lastOrNull() == sceneName){
                pendingResourceMonitorSceneList.removeAt(pendingResourceMonitorSceneList.lastIndex)
            }
    }

    /**
     * 解析全局配置，获取默认的采样率
     *
     * @param value   用户设置的配置
     * @param apkType 当前apk类型
     * @return 采样率
     */
    @VisibleForTesting
    fun parseGlobalSampleRatio(value: JSONObject, apkType: String): Int {
        // An apkType section that has sampleRatio wins even when it is 0. Otherwise default's
        // value is used, else 0. Example:
        // {"default":{"sampleRatio":30},"beta":{"sampleRatio":100}} with apkType "beta" gives 100.
        // A non-numeric value makes getInt throw, which parseConfigs catches.
        val apkTypePlugin = value.optJSONObject(apkType)
        if (apkTypePlugin != null && apkTypePlugin.has(PARAM_SAMPLE_RATIO)) {
            return apkTypePlugin.getInt(PARAM_SAMPLE_RATIO)
        }
        val defaultPlugin = value.optJSONObject(DEFAULT_APK_TYPE)
        return defaultPlugin?.optInt(PARAM_SAMPLE_RATIO, 0) ?: 0
    }

    @VisibleForTesting
    fun parseNativeMemoryPluginConfig(configJson: JSONObject, apkType: String): JSONObject? {
        // The process bitness picks nativeMemory64 or nativeMemory32. If neither section exists,
        // the generic nativeMemory section is used.
        val pluginName =
            if (ApmUtils.isProcess64Bit(ApmGlobal.appContext)) "nativeMemory64" else "nativeMemory32"
        var pluginJson = parsePluginJson(configJson, apkType, pluginName)
        if (pluginJson == null) {
            pluginJson = parsePluginJson(configJson, apkType, "nativeMemory")
        }
        return pluginJson
    }

    @UiThread
    @Synchronized
    override fun preInit(context: Context) {
        // Repeat calls return at once, so start() may call this again safely.
        if (mIsPreInitExecuted) {
            return
        }

        ApmGlobal.appContext = context.applicationContext
        try {
            // A context whose applicationContext is not an Application makes the cast throw here.
            // That is logged, and preInit is still marked done.
            LifecycleCallback.initOnApplicationOnCreate(context.applicationContext as Application)
        } catch (t: Throwable) {
            Logger.logger?.e(TAG, t.message, t)
        }
        mIsPreInitExecuted = true
    }

    @Synchronized
    override fun start(config: ApmConfig, apkType: String) {
        // An empty config returns below before this flag is set, so a later start() with a
        // non-empty config can still proceed.
        if (mStartRequested) {
            Logger.logger?.i(TAG, "duplicate started, just ignore!")
            return
        }

        if (config.configJson.length == 0) {
            Logger.logger?.i(TAG, "Empty config to start apm service, do nothing, just return!")
            return
        }
        
        // 设置全局上下文
        ApmGlobal.appContext = config.context.applicationContext

        // Returns null when parsing fails or sampling misses. Whether a delegate is created then
        // depends on what config.pluginConfigs holds after this merge.
        val pluginConfigs = parseConfigs(config.configJson, apkType)
        pluginConfigs?.forEach {
            config.addPluginConfig(it.key, it.value)
        }

        if (config.pluginConfigs.isNotEmpty()) {
            createAndStartApmService(config)
        } else {
            Logger.logger?.d(TAG, "未命中采样, 不开启apm")
            // Pending scenes are not cleared here. With no delegate they are never replayed, and
            // later begins are dropped.
            mStarted = true
        }

        // Set even when sampling missed or no plugin matched, so later start() calls are ignored.
        // mStarted is set once the delegate exists (or at once when sampling missed); until then
        // scenes keep queuing.
        mStartRequested = true
    }

    private fun createAndStartApmService(config: ApmConfig) {
        // RMApmService.start runs outside the lock. Only the swap-in and replay take the lock, so
        // begin/end calls wait for the replay instead of racing it.
        val initRealService = {
            val apmService = RMApmService()
            apmService.start(config)
            synchronized(this@VBApmService) {
                delegate = apmService
                // FPS scenes replay before resource scenes, each in their queued order.
                for (sceneName in pendingFpsMonitorSceneList) {
                    delegate!!.beginFpsMonitor(sceneName)
                }
                pendingFpsMonitorSceneList.clear()
                for (sceneName in pendingResourceMonitorSceneList) {
                    delegate!!.beginResourceMonitor(sceneName)
                }
                pendingResourceMonitorSceneList.clear()
                // Set last, inside the lock, so no begin call can slip between the replay and the
                // switch to forwarding.
                mStarted = true
            }
        }

        // Already pre-initialized: start inline. On the main thread: preInit, then start inline.
        // Otherwise preInit is posted to the main thread and the delegate starts on a new thread,
        // so start() returns before it exists and scenes keep queuing.
        if (mIsPreInitExecuted) {
            initRealService()
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            preInit(config.context)
            initRealService()
        } else {
            // 切到主线程执行preInit
            Handler(Looper.getMainLooper()).post {
                preInit(config.context)
                // preInit执行完后，在子线程执行初始化RService
                Thread { initRealService() }.start()
            }
        }
    }

    /**
     * 解析采集插件的配置
     *
     * @param value   用户设置的配置
     * @param apkType 当前apk类型
     * @return 返回每个插件的配置
     */
    @VisibleForTesting
    fun parsePluginConfigs(value: JSONObject, apkType: String): Map<String, ApmPluginConfig> {
        val pluginConfigs = mutableMapOf<String, ApmPluginConfig>()
        // Only plugins in ApmConstants.allPluginNames are read; ones with no section in
        // either default or apkType are left out of the map.
        for (pluginName in ApmConstants.allPluginNames) {
            val pluginConfig = parsePluginConfig(value, apkType, pluginName)
            if (pluginConfig != null) {
                pluginConfigs[pluginName] = pluginConfig
            }
        }
        return pluginConfigs
    }

    /**
     * 解析采集插件的配置
     *
     * @param value   用户设置的配置
     * @param apkType 当前apk类型
     * @return 返回每个插件的配置
     */
    private fun parseConfigs(value: String, apkType: String): Map<String, ApmPluginConfig>? {
        // Any parse or type error in the config string is logged and treated like a sampling miss.
        try {
            val configJson = JSONObject(value)
            // Example: sampleRatio 30 hits for rolls 0–29, which is 30%. A ratio of 0 never hits,
            // and 100 or more always hits.
            val ratio = Random().nextInt(100)
            val sampleRatio = parseGlobalSampleRatio(configJson, apkType)
            // 未命中采样，直接返回null
            return if (ratio >= sampleRatio) {
                Logger.logger?.w(TAG, "未命中采样!")
                null
            } else parsePluginConfigs(configJson, apkType)
        } catch (e: Exception) {
            Logger.logger?.e(TAG, "failed to parse apm config!", e)
            return null
        }
    }

    /**
     * 解析采集插件的配置
     *
     * @param value      用户设置的配置
     * @param apkType    当前apk类型
     * @param pluginName 插件的名称
     * @return 返回插件的配置
     */
    private fun parsePluginConfig(
        value: JSONObject,
        apkType: String,
        pluginName: String
    ): ApmPluginConfig? {
        // nativeMemory is looked up by process bitness rather than by its own name.
        val pluginJson: JSONObject? = if ("nativeMemory" == pluginName) {
            parseNativeMemoryPluginConfig(value, apkType)
        } else {
            parsePluginJson(value, apkType, pluginName)
        }
        return if (pluginJson != null) {
            ApmPluginConfig().apply {
                fillBasePluginConfig(this, pluginJson)
            }
        } else null
    }

    private fun fillBasePluginConfig(apmPluginConfig: ApmPluginConfig, pluginJson: JSONObject) {
        // Missing keys read as 0 or false. The two malloc sizes default to -1, and the stack ratio
        // defaults to 100.
        apmPluginConfig.sampleRatio = pluginJson.optInt(PARAM_SAMPLE_RATIO)
        apmPluginConfig.detailRatio = pluginJson.optInt(PARAM_DETAIL_SAMPLE_RATIO)
        apmPluginConfig.dailyReportLimit = pluginJson.optInt(PARAM_DAILY_REPORT_LIMIT)
        apmPluginConfig.dailyDetailReportLimit = pluginJson.optInt(PARAM_DAILY_DETAIL_REPORT_LIMIT)
        apmPluginConfig.threshold = pluginJson.optInt(PARAM_THRESHOLD)
        apmPluginConfig.enableFdOpenStack = pluginJson.optBoolean(PARAM_ENABLE_FD_OPEN_STACK)
        apmPluginConfig.enableHeapStrip = pluginJson.optBoolean(PARAM_ENABLE_HEAP_STRIP)
        apmPluginConfig.enableLocalAnalysis = pluginJson.optBoolean(PARAM_ENABLE_FD_LOCAL_ANALYSIS)
        apmPluginConfig.minSysMallocMonitorSize = (
            pluginJson.optInt(
                PARAM_MIN_SYS_MALLOC_MONITOR_SIZE,
                -1
            )
        )
        apmPluginConfig.minAppMallocMonitorSize = (
            pluginJson.optInt(
                PARAM_MIN_APP_MALLOC_MONITOR_SIZE,
                -1
            )
        )
        // 默认采样率100%，采范围为0～100%
        apmPluginConfig.stackTrackRatio = pluginJson.optInt(PARAM_STACK_SAMPLE_RATIO, 100)
    }

    /**
     * 解析单个采集插件的配置
     *
     * @param value      用户设置的配置
     * @param apkType    当前apk类型
     * @param pluginName 插件的名称
     * @return 返回每个插件的配置
     */
    private fun parsePluginJson(
        value: JSONObject,
        apkType: String,
        pluginName: String
    ): JSONObject? {
        // 解析default全局参数
        val defaultPlugin = value.optJSONObject(DEFAULT_APK_TYPE)
        // optJSONObject hands back the object inside value, so the merge below writes apkType keys
        // into value's own default section.
        var defaultPluginObj = defaultPlugin?.optJSONObject(pluginName)
        val apkTypePlugin = value.optJSONObject(apkType)
        var apkTypePluginObj: JSONObject? =
            if (apkTypePlugin != null) apkTypePlugin.optJSONObject(pluginName) else null

        // 有插件配置才进行全局参数合并
        if (defaultPluginObj != null) {
            if (apkTypePluginObj != null) {
                // apkType keys overwrite default keys. Example: default
                // {"threshold":10,"sampleRatio":50} with beta {"threshold":20} gives
                // {"threshold":20,"sampleRatio":50}.
                apkTypePluginObj.keys()?.forEach {
                    defaultPluginObj.put(it, apkTypePluginObj.get(it))
                }
            }
        } else {
            // 没有插件配置的话，直接把当前插件的配置返回
            defaultPluginObj = apkTypePluginObj
        }
        return defaultPluginObj
    }

    /**
     * JSON section and key names read by the parsing methods above.
     */
    companion object {
        private const val TAG = "VBApmService"
        private const val DEFAULT_APK_TYPE = "default"
        private const val PARAM_SAMPLE_RATIO = "sampleRatio"
        private const val PARAM_DETAIL_SAMPLE_RATIO = "detailSampleRatio"
        private const val PARAM_DAILY_REPORT_LIMIT = "dailyReportLimit"
        private const val PARAM_DAILY_DETAIL_REPORT_LIMIT = "dailyDetailReportLimit"
        private const val PARAM_THRESHOLD = "threshold"
        private const val PARAM_ENABLE_FD_OPEN_STACK = "enableFdOpenStack"
        private const val PARAM_ENABLE_HEAP_STRIP = "enableHeapStrip"
        private const val PARAM_ENABLE_FD_LOCAL_ANALYSIS = "enableLocalAnalysis"
        private const val PARAM_MIN_SYS_MALLOC_MONITOR_SIZE = "minSysMallocMonitorSize"
        private const val PARAM_MIN_APP_MALLOC_MONITOR_SIZE = "minAppMallocMonitorSize"
        private const val PARAM_STACK_SAMPLE_RATIO = "stackSampleRatio"
    }
}
