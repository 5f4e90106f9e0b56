/*
 * Builds the card's node tree from the template DOM the first time its render is requested. It
 * runs the optional script lifecycle functions (onCreate, onMounted, onUnmounted, onDestroy) and
 * creates the script modules lazily. The constructor sets up the card context and a render manager
 * whose surface comes from the outer card. That makes attachOuter a required step before a surface
 * is picked or businessDelegate is read, because outer is lateinit. Visibility changes are posted
 * to the DOM scheduler, and callSyncDestroy finishes any lifecycle callbacks that are still
 * pending.
 */
package com.tencent.tdf.card

import androidx.annotation.AnyThread
import com.tencent.tdf.bundle.TDFBundle
import com.tencent.tdf.core.TDFCardContext
import com.tencent.tdf.core.TDFCardLikeContextFactory
import com.tencent.tdf.core.node.ITDFCardBusinessDelegate
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeFactory
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.ITDFRenderProvider
import com.tencent.tdf.core.node.render.TDFRenderFactory
import com.tencent.tdf.core.node.render.TDFRenderManager
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.surface.ITDFSurface
import com.tencent.tdf.core.surface.ITDFSurfaceProvider
import com.tencent.tdf.script.TDFCommon
import com.tencent.tdf.script.TDFDom
import com.tencent.vectorlayout.core.page.ICardLike
import com.tencent.vectorlayout.core.widget.IVLWidgetLifecycleCallback
import com.tencent.vectorlayout.data.data.VLWeakObserverDataSource
import com.tencent.vectorlayout.easyscript.AbsScriptModule
import com.tencent.vectorlayout.easyscript.EasyScript
import com.tencent.vectorlayout.impl.script.plugin.VLData
import com.tencent.vectorlayout.script.modules.CommonModule
import com.tencent.vectorlayout.script.modules.DataModule
import com.tencent.vectorlayout.script.modules.DomModule
import com.tencent.vectorlayout.vnutil.trace.VLTraceManager

/**
 * TDF 卡片实现类
 *
 * 卡片核心实现类，负责管理卡片的生命周期、脚本执行、Node 树构建与 Render 生成。
 *
 * @param bundle TDF Bundle
 * @param template 卡片模板数据，包含 DOM 树
 * @param domTaskScheduler DOM 任务调度器，用于在 DOM 线程执行任务
 * @param engineProvider 脚本引擎提供者
 * @param cardToken 卡片 Token，传给渲染管理器
 * @param bundleDataSource 卡片数据源
 */
class TDFCardImpl(
    bundle: TDFBundle,
    private val template: TDFCardTemplate,
    domTaskScheduler: IDomTaskScheduler,
    engineProvider: IScriptEngineProvider,
    cardToken: Any,
    bundleDataSource: VLWeakObserverDataSource
) : ICardLike, ITDFRenderProvider {

    /**
     * 卡片生命周期状态接口
     */
    interface Lifecycle {
        /**
         * The values are ordered so callSyncDestroy can treat any state at or above CREATED as
         * meaning onCreate has already run.
         */
        companion object {
            /** 初始化状态 */
            const val INIT: Int = 0
            /** 已创建状态 */
            const val CREATED: Int = 1
            /** 已挂载状态 */
            const val MOUNTED: Int = 2
            /** 已卸载状态 */
            const val UNMOUNTED: Int = 3
            /** 已销毁状态 */
            const val DESTROYED: Int = 4
        }
    }

    /**
     * 卡片上下文
     *
     * 包含卡片的执行环境，如脚本引擎、样式表、数据源等。
     */
    val cardContext: TDFCardContext

    /**
     * 渲染管理器
     */
    private val renderManager: TDFRenderManager<*>

    /**
     * 根节点
     *
     * 卡片的 Node 树根节点，通过 [createAndExpandRootNode] 初始化。
     */
    private var rootNode: TDFRenderNode? = null

    /**
     * 生命周期状态
     */
    private var lifeState = Lifecycle.INIT

    /**
     * 外部卡片实例引用
     */
    private lateinit var outer: TDFCard

    /**
     * DOM 模块
     */
    private var _domModule: AbsScriptModule? = null

    /**
     * 数据模块
     */
    private var _dataModule: AbsScriptModule? = null

    /**
     * 公共模块
     */
    private var _commonModule: AbsScriptModule? = null

    /**
     * 初始化卡片实例
     *
     * 创建卡片上下文，有卡片脚本时通知 Bundle，初始化渲染管理器。
     */
    init {
        val localCardContext = TDFCardLikeContextFactory.newCardContext(
            bundle, template, domTaskScheduler, engineProvider, bundleDataSource
        )
        localCardContext.attachCard(this)
        if (null != localCardContext.cardScript) {
            bundle.notifyCardScriptInit(this, localCardContext.cardScriptId)
        }
        cardContext = localCardContext
        // The surface provider reads outer only when pickSurface is called, so it works only after
        // attachOuter; an earlier call throws UninitializedPropertyAccessException.
        renderManager = TDFRenderFactory.createRenderManager(domTaskScheduler.looper, cardToken, this, object : ITDFSurfaceProvider {
            override fun pickSurface(): ITDFSurface<*>? = outer.currentSurface
        })
    }

    /**
     * 设置外部卡片实例
     *
     * @param card 外部卡片实例引用
     */
    fun attachOuter(card: TDFCard) {
        // This must run before the render manager picks a surface or businessDelegate is read,
        // since both dereference outer.
        this.outer = card
    }

    /**
     * 调用脚本函数
     *
     * @param name 函数名
     * @param args 参数
     */
    private fun callScriptVoidFunction(name: String, args: Any? = null) {
        // Does nothing when there is no card script or the script does not define the function, so
        // every lifecycle function is optional in the script.
        cardContext.cardScript?.let { script ->
            if (EasyScript.hasFunction(script, name)) {
                script.executeVoidFunction(name, args)
            }
        }
    }

    /**
     * 构建并展开根节点
     *
     * 创建 Node 树并执行展开。
     * 只能调用一次。
     */
    private fun createAndExpandRootNode() {
        // Only a successful build assigns rootNode, so if the factory returns null the render
        // getter tries again on its next access instead of hitting this guard.
        if (rootNode != null) {
            throw IllegalStateException("Can only call once")
        }
        // The nullable cast lets a null node through, but a non-null node that is not a
        // TDFRenderNode throws ClassCastException.
        val root = TDFNodeFactory.createNode(cardContext, template.dom) as TDFRenderNode?
        if (null != root) {
            // onCreate runs before expansion while rootNode is still null, so getDomModule returns
            // null during onCreate and caches nothing.
            onCardCreate()

            // The trace covers only the tree expansion, not node creation or the onCreate script
            // call.
            VLTraceManager.tdfBuildCardTracer.begin().extra("bundle_id", root.cardContext.cardUrl.bundleId)
                .extra("card_path", root.cardContext.cardUrl.cardId)
            root.performNodeTreeExpansion()
            VLTraceManager.tdfBuildCardTracer.end()

            // Visibility changes are posted to the DOM scheduler, so onMounted and onUnmounted run
            // on the DOM thread rather than inside the render callback.
            root.render.setLifecycleCallback(object : IVLWidgetLifecycleCallback {
                override fun onVisible() {
                    executeDomTask { onCardMount() }
                }

                override fun onInvisible() {
                    executeDomTask { onCardUnmount() }
                }
            })
            // This is assigned last, so during expansion and onCreate the card still reports no
            // root node.
            this.rootNode = root
        }
    }

    /**
     * 在 DOM 线程执行任务
     *
     * @param task 要执行的任务
     */
    private fun executeDomTask(task: Runnable) {
        cardContext.domTaskScheduler.executeTask(task)
    }

    /**
     * 获取业务代理
     *
     * @return 业务代理实例
     */
    @get:AnyThread
    val businessDelegate: ITDFCardBusinessDelegate?
        get() = outer.businessDelegateReference?.get()

    // region Lifecycle

    /**
     * 卡片创建回调
     */
    private fun onCardCreate() {
        // Each callback records the new state before calling the script, so the state has already
        // moved even if the script function throws.
        updateLifecycleState(Lifecycle.CREATED)
        callScriptVoidFunction("onCreate")
    }

    /**
     * 卡片销毁回调
     */
    private fun onCardDestroy() {
        updateLifecycleState(Lifecycle.DESTROYED)
        callScriptVoidFunction("onDestroy")
    }

    /**
     * 卡片挂载回调
     */
    private fun onCardMount() {
        updateLifecycleState(Lifecycle.MOUNTED)
        callScriptVoidFunction("onMounted")
    }

    /**
     * 卡片卸载回调
     */
    private fun onCardUnmount() {
        updateLifecycleState(Lifecycle.UNMOUNTED)
        callScriptVoidFunction("onUnmounted")
    }

    /**
     * 更新生命周期状态
     */
    private fun updateLifecycleState(state: Int) {
        lifeState = state
    }

    /**
     * 同步销毁卡片
     *
     * 执行销毁流程并停止、释放视频播放器。
     */
    internal fun callSyncDestroy() {
        // For example, MOUNTED runs onUnmounted and then onDestroy, while CREATED or UNMOUNTED
        // runs only onDestroy. INIT and DESTROYED run no script callback.
        if (lifeState >= Lifecycle.CREATED) {
            if (lifeState == Lifecycle.MOUNTED) {
                onCardUnmount()
            }
            if (lifeState != Lifecycle.DESTROYED) {
                onCardDestroy()
            }
        }
        // The video player is stopped and released whatever the lifecycle state, including when no
        // tree was ever built.
        cardContext.playerManager.videoMediaPlayer?.apply {
            stop()
            release()
        }
    }

    /**
     * 销毁卡片
     *
     * 释放根节点、DOM 模块、数据模块、公共模块与卡片上下文。
     */
    internal fun destroy() {
        // No script callbacks run here and the player is not touched; the modules are released
        // before the context they were created from.
        rootNode?.release()
        _domModule?.release()
        _dataModule?.release()
        _commonModule?.release()
        cardContext.release()
    }

    // endregion LifeCycle

    // region ScriptRequirement

    override fun getDataModule(): AbsScriptModule
        = _dataModule ?: DataModule(cardContext.scriptEnv, VLData(cardContext.dataSource, cardContext.scriptEnv)).also {
            // The module is cached on first access, so later calls return the same instance until
            // destroy releases it.
            _dataModule = it
        }

    override fun getCommonModule(): AbsScriptModule
        = _commonModule ?: run {
            // This is built lazily from the style sheet's CSS context and cached like the data
            // module.
            CommonModule(cardContext.scriptEnv, TDFCommon(cardContext.styleSheet.cssContext)).also {
                _commonModule = it
            }
        }

    override fun getDomModule(): AbsScriptModule?
        = _domModule ?: run {
            // Returns null without caching until the root node exists, so a call made before the
            // tree is built can still succeed later.
            rootNode?.let {
                DomModule(cardContext.scriptEnv, TDFDom(it)).also {
                    _domModule = it
                }
            }
        }



    // endregion ScriptRequirement

    // region Render

    override val render: ITDFRender<*> get() {
        // The first access builds and expands the tree; if the build produces no root, a hidden
        // render is returned and the next access tries again.
        if (rootNode == null) {
            createAndExpandRootNode()
        }
        return rootNode?.render ?: TDFRenderFactory.hiddenRender()
    }

    internal fun invalidate() {
        renderManager.invalidate()
    }

    // endregion

    /**
     * 通知卡片配置发生变化
     *
     * 刷新根节点样式并重新渲染。
     */
    fun notifyCardConfigurationsChanged() {
        // Does nothing before the tree is built. Otherwise it restyles the nodes, then renders
        // synchronously with a forced update and no size constraint.
        rootNode?.let {
            it.performRefreshStyle()
            performRender(false,true,null)
        }
    }

    /**
     * 更新渲染界面
     *
     * @param allowAsync 是否允许异步渲染
     * @param forceUpdate 是否强制更新
     * @param sizeSpec 可选的尺寸约束
     */
    @AnyThread
    fun performRender(
        allowAsync: Boolean,
        forceUpdate: Boolean,
        sizeSpec: Pair<Int, Int>?
    ) {
        // The render manager handles the update and picks the surface through the provider set up
        // in init.
        renderManager.updateSurface(allowAsync, forceUpdate, sizeSpec)
    }

    /**
     * 单元测试辅助工具
     */
    class UnitTestBox {
        /**
         * Exposes the private rootNode to tests without widening its visibility.
         */
        companion object {
            /**
             * 获取根节点（测试用）
             */
            @JvmStatic
            fun getRootNode(cardImpl: TDFCardImpl): TDFNode? = cardImpl.rootNode
        }
    }
}
