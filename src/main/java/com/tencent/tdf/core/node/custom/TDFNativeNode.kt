/*
 * Render node that hosts a TDFCustomNode. It creates the custom node by reflection and registers
 * itself as that node's delegate. It forwards style attach and refresh, dynamic property changes,
 * release and script API registration to the custom node. It also answers the custom node's
 * queries from dynamic properties, static attributes and applied CSS. createNode and destroyNode
 * let the custom node build and tear down child nodes on demand, optionally inside a per-index
 * loop context. renderableChildren stays empty no matter what children are added.
 */
package com.tencent.tdf.core.node.custom

import com.tencent.tdf.card.TDFMultiDomThreadHolder
import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.ITDFCardBusinessDelegate
import com.tencent.tdf.core.node.ITDFNativeRenderViewPool
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFForInfo
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeFactory
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.TDFRenderNodeScriptElement
import com.tencent.vectorlayout.data.reactivity.ImmutableJSONObject
import com.tencent.vectorlayout.scripting.JavaCallback
import com.tencent.vectorlayout.scripting.ScriptValue
import com.tencent.vectorlayout.vnutil.dispatcher.VLDomCoroutineThread
import com.tencent.vectorlayout.vnutil.dispatcher.VLMultiDomManager
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager
import kotlinx.coroutines.launch

class TDFNativeNode(
    customNodeClass: Class<out TDFCustomNode>,
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?
) : TDFRenderNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode),
    ITDFNativeNodeDelegate {
    /**
     * Class.newInstance needs an accessible no-arg constructor. Because attach runs in init, the
     * custom node's onCreate fires during this node's construction.
     */
    val customNode: TDFCustomNode = customNodeClass.newInstance()

    init {
        customNode.attach(this)
    }

    override fun onCreateScriptElement(): TDFRenderNodeScriptElement {
        return NativeScriptElement(this)
    }

    override val renderableChildren: List<TDFRenderNode>
        get() = emptyList()

    override fun onDynamicPropertyValueChanged(key: String, value: Any?) {
        super.onDynamicPropertyValueChanged(key, value)
        // Dynamic values reach the custom node as immutable copies, so it cannot mutate the shared
        // data.
        customNode.updateProperty(key, ImmutableJSONObject.immutableCopy(value))
    }

    override fun performAttachStyle() {
        super.performAttachStyle()

        customNode.attachStyles()
        // After the attach hook, every current dynamic value is replayed through updateProperty,
        // then every non-null static attribute. A key present in both sets is therefore delivered
        // twice, with the static value last.
        for ((key, value) in renderAttribute.dynamicProperties) {
            customNode.updateProperty(key, ImmutableJSONObject.immutableCopy(value.getFinalValue()))
        }
        for ((key, value) in renderNodeParams.getStaticAttributes()) {
            if (value == null) {
                continue
            }
            customNode.updateProperty(key, value.rawValue)
        }
    }

    override fun performRefreshStyle() {
        super.performRefreshStyle()
        customNode.refreshStyles()
    }

    override fun getDelegateProperty(propertyKey: String): Any? {
        // Dynamic values take precedence. For example, a key that is both dynamic and static
        // returns a copy of the dynamic final value, never the static raw value.
        val dynamicValue = renderAttribute.dynamicProperties[propertyKey]
        if (dynamicValue != null) {
            return ImmutableJSONObject.immutableCopy(dynamicValue.getFinalValue())
        }
        val staticValue = renderNodeParams.getStaticAttributes()[propertyKey]
        if (staticValue != null) {
            return staticValue.rawValue
        }
        return null
    }

    override fun setDelegateProperty(name: String, value: Any?) {
        // Applies the attribute on the DOM thread bound to this card's script environment;
        // -1 means no such thread, so the shared DOM thread is used.
        val threadId = TDFMultiDomThreadHolder.findThreadIdByScriptEnv(cardContext.scriptEnv)
        if (threadId == -1) {
            // The setter returns at once and the attribute is applied later on the chosen thread,
            // so an immediate getProperty may still see the old value.
            VLThreadManager.getInstance().executeInDomThread {
                super.setAttribute(name, value)
            }
        } else {
            VLMultiDomManager.domScope.launch(VLDomCoroutineThread(threadId)) {
                super.setAttribute(name, value)
            }
        }
    }

    override fun getCssAttribute(name: String): Any? {
        // An unknown name gives null. A known name with no applied attribute, or one that
        // evaluates to null, gives the type's initValue. Fixed attributes reuse executedValue, and
        // the others are re-executed against the card's CSS context on each call.
        val attrType = findAttrType(name) ?: return null
        val appliedAttribute = viewRender.getAppliedAttribute(attrType)
        val cssAttribute = appliedAttribute?.let {
            val cssContext = cardContext.styleSheet.cssContext
            if (it.isFixed) {
                it.executedValue
            } else {
                it.execute(cssContext)
            }
        }
        return cssAttribute ?: attrType.initValue
    }

    override val cardBusinessDelegate: ITDFCardBusinessDelegate?
        get() = cardContext.businessDelegate

    override fun triggerEvent(event: String, params: ScriptValue?): Any? {
        // The event name gets an "@" prefix, so "tap" is dispatched as "@tap". The handler's
        // return value is passed back to the caller.
        return _eventHandler.triggerEventWithReturn(viewRender, "@${event}", params, null)
    }

    override val nativeRenderViewPool: ITDFNativeRenderViewPool?
        get() = cardContext.nativeRenderViewPool

    override fun runOnDomThread(task: Runnable) {
        cardContext.domTaskScheduler.executeTask(task)
    }

    override val type: String
        get() = renderNodeParams.getTagName()

    override fun newArray(): ScriptValue {
        return cardContext.scriptEnv.createArray()
    }

    override fun newObject(): ScriptValue {
        return cardContext.scriptEnv.createObject()
    }

    override fun registerScriptApi(name: String, callback: JavaCallback) {
        scriptElement.registerScriptApi(name, callback)
    }

    override fun setMeasuredDimension(width: Int, height: Int) {
        (viewRender as TDFLithoNativeRender).setMeasuredDimension(width, height)
        cardContext.domTaskScheduler.executeTask {
            invalidate(1)
        }
    }

    override fun release() {
        // The base node is released first; the custom node's onDestroy runs after it.
        super.release()
        customNode.release()
    }

    private fun createChildForContext(
        forContext: TDFForContext,
        index: Int,
        forInfo: TDFForInfo
    ): TDFForContext {
        // The loop info is deep-copied so that setting this child's index cannot change the index
        // seen by siblings or by the parent context.
        val ctx = forContext.shallowCopy()
        val info = forInfo.deepCopy()
        info.setCurIndexWithoutChangeData(index)
        ctx.push(info)
        return ctx
    }

    internal val childNodeInfoList: Array<TDFNodeInfo>
        get() = nodeInfo.children

    internal fun createForInfo(
        forPropertyKey: String,
        forItemKey: String,
        forIndexKey: String
    ): TDFForInfo? {
        // Returns null when the key is not a dynamic property, so the caller cannot build a loop
        // over a static value.
        val propertyValue = renderAttribute.dynamicProperties[forPropertyKey] ?: return null
        return TDFForInfo(forItemKey, forIndexKey, propertyValue)
    }

    internal fun createNode(
        nodeInfo: TDFNodeInfo,
        forInfo: TDFForInfo?,
        index: Int?
    ): TDFNode? {
        // A loop context is built only when both forInfo and index are given; otherwise the child
        // shares this node's context.
        val forContext = if (forInfo != null && index != null) {
            createChildForContext(forContext, index, forInfo)
        } else {
            forContext
        }
        val node = TDFNodeFactory.createNode(
            cardContext,
            nodeInfo,
            forContext,
            this,
            null
        )
        // The child's subtree is expanded, then the child is tracked in childrenNode so that
        // destroyNode can later remove it.
        if (node != null) {
            node.performNodeTreeExpansion()
            childrenNode.add(node)
        }
        return node
    }

    internal fun destroyNode(node: TDFNode?) {
        if (node == null) {
            return
        }
        // Null is ignored. Otherwise the child is untracked, then detached, then released, in that
        // order.
        childrenNode.remove(node)
        node.performDetachNode()
        node.release()
    }

    inner class NativeScriptElement(node: TDFRenderNode) : TDFRenderNodeScriptElement(node) {
        /**
         * After the base registration, the custom node's onRegisterScriptApi runs; its
         * registerScriptApi(name, callback) calls reach this element through the delegate.
         */
        override fun onScriptApiRegister() {
            super.onScriptApiRegister()
            customNode.registerScriptApi()
        }
    }
}
