/*
 * Keeps one script runtime per dom thread slot, plus a list of per-bundle states (script context,
 * module provider, data source), and sends each bundle operation to the thread that owns the
 * state. createTDFThreadState must fill a slot before getBundleState is called for that id.
 * getBundleState then creates a bundle's state on first use. All lookups and list changes happen
 * under this object's lock. Data source writes and releases are launched as coroutines on the
 * owning thread. A script context found in no state maps to MAIN_THREAD_ID, which uses the general
 * dom thread executor.
 */
package com.tencent.tdf.card

import androidx.annotation.AnyThread
import com.tencent.tdf.bundle.TDFBundle
import com.tencent.tdf.script.TDFScriptModuleProvider
import com.tencent.vectorlayout.app.tool.VLBundleUtils
import com.tencent.vectorlayout.data.data.VLWeakObserverDataSource
import com.tencent.vectorlayout.data.keypath.VLKeyPath
import com.tencent.vectorlayout.data.reactivity.VLReactivity
import com.tencent.vectorlayout.easyscript.EasyScript
import com.tencent.vectorlayout.script.VLScriptEngine
import com.tencent.vectorlayout.script.modules.InterfaceHandleModule
import com.tencent.vectorlayout.scripting.ScriptRuntime
import com.tencent.vectorlayout.scriptplugin.IScriptInterfaceHandler
import com.tencent.vectorlayout.vnutil.annotation.DomThread
import com.tencent.vectorlayout.vnutil.dispatcher.VLDomCoroutineThread
import com.tencent.vectorlayout.vnutil.dispatcher.VLMultiDomManager
import com.tencent.vectorlayout.vnutil.tool.Utils
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 管理每个DomThread所使用TDFBundleState的全局持有者。
 */
object TDFMultiDomThreadHolder {

    /**
     * Indexed directly by thread id, so every id must lie in 0 until domMaxThreadThreshold or the
     * access throws. No shown code ever clears a slot.
     */
    private val threadStateRefById = Array<TDFThreadState?>(VLMultiDomManager.domMaxThreadThreshold) { null }

    @DomThread
    internal fun createTDFThreadState(threadId: Int) {
        /**
         * 做了双重检查，尽量避免锁竞争。
         */
        if (threadStateRefById[threadId] != null) return

        synchronized(this) {
            if (threadStateRefById[threadId] == null) {
                // If the id has no looper, the method returns with the slot still null, so a later
                // call can try again.
                val threadLooper = VLMultiDomManager.getLooperByThreadId(threadId) ?: return
                // The runtime is bound to this thread's looper and is shared by every bundle state
                // later created on the thread.
                threadStateRefById[threadId] = TDFThreadState(
                    threadId,
                    VLScriptEngine.createRuntime(threadLooper),
                    ArrayList()
                )
            }
        }
    }

    /**
     * Scans all slots because the same bundle can have a state on several threads. Each match is
     * removed from its list at once, under the lock. The bundle and module provider are released
     * later, on the owning thread, so release can run once per thread that held the bundle.
     */
    internal fun releaseBundle(bundle: TDFBundle) {
        synchronized(this) {
            threadStateRefById.forEach { threadState ->
                val findState = threadState?.bundleStateList?.find { it.bundle.get() === bundle } ?: return@forEach
                val threadId = threadState.threadId
                VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                    // The weak reference may already be cleared when the coroutine runs; in that
                    // case only the module provider is released.
                    findState.bundle.get()?.release()
                    findState.jsModuleProvider.release()
                }
                threadState.bundleStateList.remove(findState)
            }
        }
    }

    @AnyThread
    internal fun notifyBundleDataSourceChanged(bundle: TDFBundle, keyPath: VLKeyPath, data: JSONObject?) {
        synchronized(this) {
            threadStateRefById.forEach { threadState ->
                threadState ?: return@forEach
                threadState.bundleStateList.find { it.bundle.get() == bundle }?.let { bundleState ->
                    executeDataSourceChanged(threadState.threadId, bundleState.bundleDataSource, keyPath, data)
                }
            }
        }
    }

    @AnyThread
    internal fun unregisterScriptModule(bundle: TDFBundle, name: String?) {
        synchronized(this) {
            threadStateRefById.forEach { threadState ->
                threadState ?: return@forEach
                threadState.bundleStateList.find { it.bundle.get() === bundle }?.let { bundleState ->
                    bundleState.jsModuleProvider.unregisterModule(name)
                }
            }
        }
    }

    /**
     * Each thread state gets its own InterfaceHandleModule, bound to that state's script context,
     * so one handler is wrapped once per thread.
     */
    internal fun registerScriptModule(bundle: TDFBundle, name: String?, handler: IScriptInterfaceHandler?) {
        synchronized(this) {
            threadStateRefById.forEach { threadState ->
                threadState ?: return@forEach
                threadState.bundleStateList.find { it.bundle.get() == bundle }?.let { bundleState ->
                    bundleState.jsModuleProvider.registerModule(
                        name,
                        InterfaceHandleModule(bundleState.jsContext, handler)
                    )
                }
            }
        }
    }

    /**
     * Both branches run the block asynchronously. A context owned by a slot runs on that thread;
     * any other context goes to VLThreadManager's dom thread.
     */
    internal fun executeInScriptEnvThread(scriptEnv: EasyScript, block: () -> Unit) {
        val threadId = findThreadIdByScriptEnv(scriptEnv)
        if (threadId == MAIN_THREAD_ID) {
            VLThreadManager.getInstance().executeInDomThread { block() }
        } else {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) { block() }
        }
    }

    /**
     * Runs on the target thread. Null data deletes the key path, but only if a value is present;
     * otherwise a copy is inserted, so later changes to the caller's object do not reach the data
     * source.
     */
    private fun executeDataSourceChanged(
        threadId: Int,
        dataSource: VLWeakObserverDataSource,
        keyPath: VLKeyPath,
        data: JSONObject?
    ) {
        VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
            if (data == null) {
                if (dataSource.query(keyPath) != null) {
                    dataSource.delete(keyPath)
                }
            } else {
                // 深拷贝一份原数据再写入数据源
                val clonedData = Utils.cloneJSONObject(data)
                dataSource.insert(keyPath, clonedData)
            }
        }
    }

    @DomThread
    internal fun getBundleState(threadId: Int, bundle: TDFBundle): TDFBundleState {
        synchronized(this) {
            val threadState = threadStateRefById[threadId]!!
            val existState = threadState.bundleStateList.find {
                it.bundle.get() === bundle
            }
            if (existState != null) {
                return existState
            }
            // 没有找到对应的状态则创建一份
            val newState = createBundleState(threadId, bundle, threadState.jsRuntime)
            threadState.bundleStateList.add(newState)
            return newState
        }
    }

    /**
     * The state holds the bundle only through a WeakReference. Its context is built on the
     * thread's shared runtime with a fresh module provider.
     */
    private fun createBundleState(threadId: Int, bundle: TDFBundle, scriptRuntime: ScriptRuntime): TDFBundleState {
        val moduleProvider = TDFScriptModuleProvider(bundle)
        val weakBundle = WeakReference(bundle)
        val bundleDataSource = VLWeakObserverDataSource(VLReactivity(), null)
        val vlScriptContext = VLScriptEngine.createContext(scriptRuntime, moduleProvider)
        val bundleState = TDFBundleState(weakBundle, bundleDataSource, vlScriptContext, moduleProvider)
        // 在IO线程读取i18n配置
        VLThreadManager.getInstance().execIo {
            // The i18n load is asynchronous, so the returned state may not yet have a
            // vlbundle.i18n entry.
            val queryI18N = VLBundleUtils.getI18NInfo(bundle.bundleRootDir, bundle.i18nConfigStr)
            val queryI18NKey = VLKeyPath("vlbundle.i18n")
            // 任务派给对应Dom线程，修改需要附到数据源的信息
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                // A null result removes any earlier i18n entry instead of leaving stale data.
                if (queryI18N == null) {
                    if (bundleDataSource.query(queryI18NKey) != null) {
                        bundleDataSource.delete(queryI18NKey)
                    }
                } else {
                    bundleDataSource.insert(queryI18NKey, queryI18N)
                }
            }
        }
        moduleProvider.setScriptEngine(vlScriptContext)
        // 将bundle的脚本接口处理器注册为模块
        bundle.getScriptHandler().forEach { (module, interfaceHandle) ->
            moduleProvider.registerModule(module, InterfaceHandleModule(vlScriptContext, interfaceHandle))
        }
        return bundleState
    }

    /**
     * Returns the thread id of the first state whose context equals scriptEnv; returning from
     * inside synchronized releases the lock. Contexts removed by releaseBundle fall through to
     * MAIN_THREAD_ID.
     */
    internal fun findThreadIdByScriptEnv(scriptEnv: EasyScript): Int {
        synchronized(this) {
            threadStateRefById.forEach { holder ->
                holder ?: return@forEach
                holder.bundleStateList.find {
                    it.jsContext == scriptEnv
                }?.let {
                    return holder.threadId
                }
            }
        }
        return MAIN_THREAD_ID
    }

    /**
     * -1 can never be an array index, so it cannot collide with a real thread id.
     */
    const val MAIN_THREAD_ID = -1

}

/**
 * Dom Thread的状态，bundleStateList包含了该线程上的所有Bundle状态。
 */
private data class TDFThreadState(
    val threadId: Int,
    val jsRuntime: ScriptRuntime,
    val bundleStateList: MutableList<TDFBundleState>
)
