/*
 * TDFCard is the thread-facing front of a card. Calls from any thread check a destroyed flag, then
 * go as tasks to a DOM task scheduler tied to this card's thread context, where the TDFCardImpl
 * lives. The impl is built by a task queued from init and published through a SyncObject. DOM
 * tasks read it with pick(), while render and destroy calls wait on sync() until it exists.
 * Whole-data updates keep only the latest JSONObject, and destroy() runs once: a synchronous
 * destroy, then a queued DOM-side destroy.
 */
package com.tencent.tdf.card

import com.tencent.tdf.bundle.TDFBundle
import com.tencent.tdf.core.node.ITDFCardBusinessDelegate
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.surface.ITDFSurface
import com.tencent.vectorlayout.VLCardConfigurations
import com.tencent.vectorlayout.data.data.VLDataSource
import com.tencent.vectorlayout.data.keypath.VLKeyPath
import com.tencent.vectorlayout.script.VLScriptEngine
import com.tencent.vectorlayout.vnutil.VLEnvironment
import com.tencent.vectorlayout.vnutil.annotation.DomThread
import com.tencent.vectorlayout.vnutil.dispatcher.VLMultiDomManager
import com.tencent.vectorlayout.vnutil.tool.SyncObject
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager
import com.tencent.vectorlayout.vnutil.trace.VLTraceManager
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Pair
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class TDFCard(
    val bundle: TDFBundle,
    private val template: TDFCardTemplate
) : ITDFCard {

    companion object {
        /**
         * An empty key path addresses the root, so updates made with it replace the whole card
         * data.
         */
        private val sRootKeyPath = VLKeyPath()
    }

    /**
     * Written by updateData on the caller thread and read later by updateToNewestDataTask on the
     * DOM thread.
     */
    @Volatile
    private var newestData: JSONObject? = null

    /**
     * 卡片调试数据
     */
    @Volatile
    internal var debugCardData: JSONObject? = null

    /**
     * 业务逻辑对接委托的弱引用
     */
    @Volatile
    var businessDelegateReference: WeakReference<ITDFCardBusinessDelegate>? = null

    /**
     * 运行此卡片的线程上下文ID
     */
    private val threadContextId = VLMultiDomManager.getThreadContextId()

    /**
     * 此卡片的DOM任务调度器
     */
    private val taskScheduler = TDFDomTaskScheduler(threadContextId)

    /**
     * One shared Runnable reads newestData when it runs, not when queued. If updates A then B are
     * both queued before the first run, each run applies B.
     */
    private val updateToNewestDataTask = Runnable {
        VLTraceManager.getTDFUpdateDataTracer()
            .begin()
            .extra("bundle_id", template.cardUrl.bundleId)
            .extra("card_path", template.cardUrl.cardId)
        // There is no null check here; this relies on the creation task queued in init having
        // already run.
        cardImpl.pick().cardContext.dataSource.update(sRootKeyPath, newestData)
        VLTraceManager.getTDFUpdateDataTracer().end()
    }

    /**
     * 卡片的实现，要求创建和销毁操作都在DOM线程进行，即当前类都单独运行在DOM线程
     */
    private val cardImpl = SyncObject<TDFCardImpl>()

    /**
     * 卡片绑定的[surface]
     */
    @Volatile
    internal var currentSurface: ITDFSurface<*>? = null

    /**
     * 销毁标志
     */
    private val destroyed = AtomicBoolean()

    /**
     * This must stay below the taskScheduler and cardImpl declarations, since Kotlin runs
     * initializers in order and scheduleDomTask needs taskScheduler.
     */
    init {
        // 创建卡片实现
        scheduleDomTask { performCreateCardImpl() }
    }

    @DomThread
    private fun performCreateCardImpl() {
        // The thread state for this context has to exist before getBundleState looks up the
        // per-bundle state in it.
        TDFMultiDomThreadHolder.createTDFThreadState(threadContextId)
        val bundleState = TDFMultiDomThreadHolder.getBundleState(threadContextId, bundle)
        val cardImpl = TDFCardImpl(
            bundle, template, taskScheduler, object : IScriptEngineProvider {
                override fun getScriptEngine(bundle: TDFBundle): VLScriptEngine {
                    return bundleState.jsContext
                }
            }, this, bundleState.bundleDataSource
        )
        cardImpl.attachOuter(this)
        // sync() callers wait for this value.
        this.cardImpl.set(cardImpl)
    }

    @DomThread
    private fun performDestroyCardImpl() {
        // Like other DOM tasks, this assumes the impl was created; it is queued after creation.
        val cardImpl = cardImpl.pick()
        cardImpl.destroy()
    }

    @DomThread
    private fun performManageCardData(callback: (JSONObject) -> Unit) {
        // The full data tree is queried and cast to JSONObject, and the callback runs on the DOM
        // thread.
        val data = cardImpl.pick().cardContext.dataSource
            .query(null) as JSONObject
        callback(data)
    }

    @DomThread
    private fun performNotifyConfigChanged() {
        cardImpl.pick().notifyCardConfigurationsChanged()
    }

    override fun getToken(): Any {
        return this
    }

    /**
     * 保存Debug环境的数据
     */
    private fun saveDataWhenDebug(data: JSONObject) {
        if (VLEnvironment.isDebug()) {
            // Round-tripping through a string copies the data, so later changes to the caller's
            // object do not alter the debug snapshot.
            debugCardData = JSONObject(data.toString())
        }
    }

    /**
     * 投递一个DOM任务
     */
    private fun scheduleDomTask(task: Runnable) {
        taskScheduler.executeTask(task)
    }

    override fun setBusinessDelegate(delegate: ITDFCardBusinessDelegate?) {
        // Holding the delegate weakly keeps the card from keeping it alive.
        this.businessDelegateReference = if (delegate == null) null else WeakReference(delegate)
    }

    override fun isDestroyed(): Boolean {
        return destroyed.get()
    }

    override fun manageCardData(callback: (JSONObject) -> Unit) {
        if (isDestroyed()) return
        scheduleDomTask { performManageCardData(callback) }
    }

    override fun updateData(data: JSONObject) {
        if (isDestroyed()) return
        // The data is stored before the task is scheduled, so the task reads this value or a newer
        // one.
        newestData = data
        saveDataWhenDebug(data)
        scheduleDomTask(updateToNewestDataTask)
    }

    override fun updateData(keyPath: VLKeyPath?, value: Any?) {
        if (isDestroyed()) return
        // Each keyed update gets its own task, so none are merged, unlike whole-data updates.
        scheduleDomTask(UpdateDataTask(keyPath, value))
    }

    override fun build(async: Boolean) {
        triggerRender(async, forceUpdate = true, null)
    }

    override fun buildWithSize(async: Boolean, widthMeasureSpec: Int, heightMeasureSpec: Int) {
        triggerRender(async, forceUpdate = true, widthMeasureSpec to heightMeasureSpec)
    }

    override fun triggerRender(
        allowAsync: Boolean,
        forceUpdate: Boolean,
        sizeSpec: Pair<Int, Int>?
    ) {
        if (isDestroyed()) return
        // The impl is not built yet and async is allowed, so a worker thread waits in sync() and
        // then renders with allowAsync true.
        if (allowAsync && cardImpl.pick() == null) {
            // 卡片尚未创建的场景下，构建操作需要等待卡片创建
            val asyncTask = Runnable {
                cardImpl.sync().performRender(true, forceUpdate, sizeSpec)
            }
            VLThreadManager.getInstance().execTask(asyncTask)
        } else {
            // Otherwise the calling thread waits in sync() until the impl exists, even when
            // allowAsync is false, and then renders.
            cardImpl.sync().performRender(allowAsync, forceUpdate, sizeSpec)
        }
    }

    override fun updateCardConfigurations(configurations: VLCardConfigurations) {
        if (isDestroyed()) return
        scheduleDomTask {
            // When applyMedia returns zero, the change notification is skipped; any other value
            // notifies the impl.
            if (cardImpl.pick().cardContext.styleSheet.applyMedia(configurations) == 0) {
                return@scheduleDomTask
            }
            performNotifyConfigChanged()
        }
    }

    override fun build() {
        build(async = true)
    }

    override fun buildWithSize(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        buildWithSize(async = true, widthMeasureSpec, heightMeasureSpec)
    }

    internal fun getConfigurations(): VLCardConfigurations? {
        // This returns null while the impl has not been created yet.
        return cardImpl.pick()?.cardContext?.styleSheet?.configurations
    }

    override fun attachSurface(surface: ITDFSurface<*>) {
        this.currentSurface = surface
    }

    override fun detachSurface(surface: ITDFSurface<*>) {
        // The identity check stops a stale detach from clearing a surface attached later.
        if (this.currentSurface !== surface) return
        this.currentSurface = null
    }

    override fun destroy() {
        // getAndSet makes only the first call proceed; later calls, and the guarded methods,
        // return early.
        if (destroyed.getAndSet(true)) return
        // The caller waits for the impl, destroys it synchronously, then queues the DOM-side
        // destroy.
        cardImpl.sync().callSyncDestroy()
        scheduleDomTask { performDestroyCardImpl() }
    }

    /**
     * Declared inner so run() can reach this card's cardImpl.
     */
    inner class UpdateDataTask(
        val keyPath: VLKeyPath?,
        val value: Any?
    ) : Runnable {

        override fun run() {
            cardImpl.pick().cardContext.dataSource.update(keyPath, value)
        }
    }

    /**
     * Test accessors that wait on sync() for the impl.
     */
    class UnitTestBox {

        companion object {

            @JvmStatic
            fun getRootNode(instance: TDFCard): TDFNode {
                val cardImpl = instance.cardImpl.sync()
                // The !! throws if the impl reports no root node.
                return TDFCardImpl.UnitTestBox.getRootNode(cardImpl)!!
            }

            @JvmStatic
            fun getTemplate(instance: TDFCard): TDFCardTemplate {
                return instance.template
            }

            @JvmStatic
            fun getRootRender(instance: TDFCard): ITDFRender<*> {
                return (getRootNode(instance) as TDFRenderNode).render
            }

            @JvmStatic
            fun getDataSource(instance: TDFCard): VLDataSource {
                val cardImpl = instance.cardImpl.sync() as TDFCardImpl
                return cardImpl.cardContext.dataSource
            }
        }
    }
}
