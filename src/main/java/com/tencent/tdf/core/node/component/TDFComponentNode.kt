/*
 * Hosts a separately parsed card template as a nested component inside this render node.
 * Construction parses the template at params.componentPath, builds a child context and inner node
 * tree, then queues the inner script's onCreate. Tree expansion forwards "@" events and the host's
 * static and dynamic attributes into the inner page data source, expands the inner tree, and
 * merges the inner and host styles into this node's render. Render, style refresh, detach and
 * release go to the inner node when one exists, and visibility changes become
 * onMounted/onUnmounted script calls.
 */
package com.tencent.tdf.core.node.component

import com.tencent.tdf.card.TDFCardTemplate
import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.TDFCardLikeContextFactory
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeFactory
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.TDFRenderNodeScriptElement
import com.tencent.tdf.script.TDFCommon
import com.tencent.tdf.script.TDFDom
import com.tencent.vectorlayout.component.VLComponentPageDataSource
import com.tencent.vectorlayout.core.page.ICardLike
import com.tencent.vectorlayout.core.widget.IVLWidgetLifecycleCallback
import com.tencent.vectorlayout.easyscript.AbsScriptModule
import com.tencent.vectorlayout.easyscript.EasyScript
import com.tencent.vectorlayout.impl.script.plugin.VLData
import com.tencent.vectorlayout.script.modules.CommonModule
import com.tencent.vectorlayout.script.modules.DataModule
import com.tencent.vectorlayout.script.modules.DomModule
import com.tencent.vectorlayout.scripting.ScriptValue
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class TDFComponentNode(
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?
) : TDFRenderNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode), ICardLike {

    companion object {

        private const val ON_CREATE = "onCreate"
        private const val ON_MOUNTED = "onMounted"
        private const val ON_UNMOUNTED = "onUnmounted"
        private const val ON_DESTROY = "onDestroy"
    }

    /**
     * The cast throws if nodeInfo carries any other params type.
     */
    var params: TDFComponentParams = nodeInfo.params as TDFComponentParams
    var innerNode: TDFRenderNode? = null
    var innerPageDataSource: VLComponentPageDataSource? = null
    private var domModule: AbsScriptModule? = null
    private var dataModule: AbsScriptModule? = null
    private var commonModule: AbsScriptModule? = null
    /**
     * Attached to whichever render the render getter returns, so visibility of that render drives
     * the mount hooks.
     */
    private val lifecycleCallback = object : IVLWidgetLifecycleCallback {
        override fun onVisible() {
            onCardMount()
        }

        override fun onInvisible() {
            onCardUnmount()
        }
    }

    init {
        // 先创建、再通知
        innerNode = createInnerNode()
        onCardCreate()
    }

    /**
     * Copies the host's media configuration onto the inner style sheet; it does nothing when the
     * host has none or there is no inner node.
     */
    private fun applyInnerConfigChange() {
        val oldSheet = cardContext.styleSheet
        val mediaValues = oldSheet.configurations ?: return
        val newSheet = innerNode?.cardContext?.styleSheet ?: return
        newSheet.applyMedia(mediaValues)
    }

    /**
     * Returns quietly when there is no inner script; the task only calls the function if the
     * script defines it, so missing hooks are ignored.
     */
    private fun callScriptVoidFunction(functionName: String, params: Any? = null) {
        val script = innerNode?.cardContext?.cardScript ?: return
        innerNode?.cardContext?.domTaskScheduler?.executeTask {
            if (EasyScript.hasFunction(script, functionName)) {
                script.executeVoidFunction(functionName, params)
            }
        }
    }

    /**
     * Built once on first request and cached, using the host's script environment and CSS context.
     */
    override fun getCommonModule(): AbsScriptModule {
        if (commonModule == null) {
            val cssStyle = cardContext.styleSheet.cssContext
            commonModule = CommonModule(cardContext.scriptEnv, TDFCommon(cssStyle))
        }
        return commonModule!!
    }

    override fun getDataModule(): AbsScriptModule {
        if (dataModule == null) {
            // Captures innerPageDataSource as it is on the first call and keeps that module
            // afterwards.
            dataModule = DataModule(cardContext.scriptEnv, VLData(innerPageDataSource, cardContext.scriptEnv))
        }
        return dataModule!!
    }

    override fun getDomModule(): AbsScriptModule? {
        // Stays null while innerNode is null, so a later call can still create it.
        if (domModule == null) {
            innerNode?.let {
                domModule = DomModule(cardContext.scriptEnv, TDFDom(it))
            }
        }
        return domModule
    }

    /**
     * Steps run in order: new child context, inherited media, macro constants, data source
     * capture, script init notice, then node creation, so the inner tree is built on a fully
     * prepared context.
     */
    private fun createInnerNode(): TDFRenderNode? {
        val cardTemplate = getCardTemplate() ?: return null
        val context = TDFCardLikeContextFactory.newComponentContext(cardContext, cardTemplate)
        //设置了宽窄屏
        cardContext.styleSheet.configurations?.let { parent ->
            context.styleSheet.applyMedia(parent)
        }
        //设置宏规则
        context.styleSheet.cssContext.defaultConstants = context.styleSheet.rules.defaultConstants
        // The cast throws if the component context supplies another data source type.
        innerPageDataSource = context.dataSource as VLComponentPageDataSource
        context.bundle.notifyCardScriptInit(this, context.cardScriptId)
        // Yields null when the factory returns a node that is not a TDFRenderNode.
        return TDFNodeFactory.createNode(context, cardTemplate.dom, TDFForContext(), this, parentRenderNode) as? TDFRenderNode
    }

    /**
     * runBlocking holds the calling thread until parsing ends; a failed parse becomes null.
     */
    private fun getCardTemplate(): TDFCardTemplate? = runBlocking {
        cardContext.bundle.parseCardTemplate(params.componentPath).getOrNull()
    }

    override fun onCreateScriptElement() = ComponentScriptElement(this)

    /**
     * Wraps the inner view render, delegating to the inner node; falls back to the default render
     * when there is no inner render.
     */
    override fun createRender(): ITDFRender<*> {
        val innerRender = innerNode?.viewRender ?: return super.createRender()
        innerRender.setRenderDelegate(innerNode!!)
        return TDFLithoComponentRender(innerRender, cardContext.styleSheet.cssContext)
    }

    override val render: ITDFRender<*> get() {
        val render = innerNode?.render ?: super.render
        // Runs on every access, so the callback is set again each time.
        render.setLifecycleCallback(lifecycleCallback)
        return render
    }

    private fun isDeepCopyProperty(name: String): Boolean {
        // Modifier byte 1 means deep copy; an absent entry or any other byte means a shallow link.
        return renderNodeParams.dynamicModifiers[name] == 1.toByte()
    }

    override fun onDynamicPropertyValueChanged(key: String, value: Any?) {
        // The inner data source is updated before the host's own handling of the change.
        innerPageDataSource?.linkParentData(key, value, isDeepCopyProperty(key))
        super.onDynamicPropertyValueChanged(key, value)
    }

    override fun performAttachStyle() {
        val innerNode = innerNode ?: return
        // The inner tree's computed styles and the host's computed styles are applied together to
        // this render, each with its own CSS context.
        val isDirty = viewRender.applyCompiledStyles(
            innerNode.renderAttribute.computedStyles, innerNode.cardContext.styleSheet.cssContext,
            renderAttribute.computedStyles, cardContext.styleSheet.cssContext
        )
        handleDirtyState(isDirty)
        handleStaticAttributes()
        handleDynamicProperties()
    }

    override fun performChildrenNodeTreeExpansion() {
        applyInnerConfigChange()
        val events = JSONObject()
        // Only keys starting with "@" and having a non-empty handler are kept: "@tap"→"onTap" is
        // sent, while "tap" or "@tap"→"" are dropped.
        renderNodeParams.getEvents().forEach {
            if (!it.key.startsWith("@")) {
                return@forEach
            }
            val functionName = it.value
            if (!functionName.isNullOrEmpty()) {
                events.put(it.key, functionName)
            }
        }
        if (events.length() > 0) {
            val parentScript = cardContext.cardScript
            val subScript = innerNode?.cardContext?.cardScript
            if (parentScript != null && subScript != null) {
                // Lets the inner script call handlers on the parent script, named by the JSON map.
                subScript.executeVoidFunction("__linkEventHandler", parentScript, EasyScript.parseScriptValue(parentScript.context, events.toString()))
            }
        }

        // Static attributes are linked first (always shallow), then dynamic ones, so a dynamic
        // value overrides a static one under the same key before the inner tree expands.
        innerPageDataSource?.run {
            // link default value
            renderNodeParams.getStaticAttributes().forEach {
                linkParentData(it.key, it.value?.rawValue, false)
            }
            renderAttribute.dynamicProperties.forEach {
                linkParentData(it.key, it.value.getFinalValue(), isDeepCopyProperty(it.key))
            }
        }
        innerNode?.performNodeTreeExpansion()
    }

    override fun performDetachNode() {
        // The inner tree detaches before this node.
        innerNode?.performDetachNode()
        super.performDetachNode()
    }

    override fun performNodeTreeExpansion() {
        // The flag makes invalidate ignore requests until expansion ends. Dynamic properties are
        // computed before child linking so final values are passed down, and style is attached
        // last.
        expandingNodeTree = true
        performCalculateDynamicProperties()
        performChildrenNodeTreeExpansion()
        performAttachStyle()
        expandingNodeTree = false
    }

    override fun performRefreshStyle() {
        applyInnerConfigChange()
        innerNode?.performRefreshStyle()
        super.performRefreshStyle()
    }

    override fun invalidate(dirtyReason: Int) {
        if (expandingNodeTree) {
            // 展开节点树期间不刷新
            return
        }
        // Invalidates this render, then propagates the same reason upward.
        viewRender.invalidate(dirtyReason)
        invalidateParent(dirtyReason)
    }

    override fun release() {
        // onDestroy is queued before the inner node and its context are released.
        onCardDestroy()
        innerNode?.let {
            it.release()
            it.cardContext.release()
        }
        super.release()
    }

    // 监听子 Node 的生命周期
    fun onCardCreate() {
        callScriptVoidFunction(ON_CREATE)
    }

    private fun onCardMount() {
        callScriptVoidFunction(ON_MOUNTED)
    }

    private fun onCardUnmount() {
        callScriptVoidFunction(ON_UNMOUNTED)
    }

    private fun onCardDestroy() {
        callScriptVoidFunction(ON_DESTROY)
    }


    /**
     * Script element whose value also receives the inner component script's methods.
     */
    inner class ComponentScriptElement(node: TDFRenderNode) : TDFRenderNodeScriptElement(node) {

        override fun onScriptValueExpanded(scriptValue: ScriptValue) {
            super.onScriptValueExpanded(scriptValue)
            // After the host's script value expands, the global _copyComponentsMethods gets that
            // value and the inner script.
            scriptValue?.context?.globalThis()?.executeVoidFunction("_copyComponentsMethods", scriptValue, innerNode?.cardContext?.cardScript)
        }
    }
}
