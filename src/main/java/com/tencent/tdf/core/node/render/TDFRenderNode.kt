/*
 * Connects a layout node to a view render and keeps the render in step with the node's styles and
 * attributes. The render, attribute holder, script element, report controller and event handler
 * are each created lazily on first use. performAttachStyle applies compiled styles, then static
 * attributes, then dynamic properties, in that order. Dynamic properties are observed, so each
 * later value change is parsed and pushed into the render. Dirty flags returned by the render are
 * merged and passed up to the parent through invalidate.
 */
package com.tencent.tdf.core.node.render

import com.tencent.tdf.common.logger.TDFLogger
import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.core.event.TDFEventHandler
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.TDFReportController
import com.tencent.tdf.core.property.TDFPropertyValue
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.toBoolValue
import com.tencent.vectorlayout.core.widget.IVLScriptElement
import com.tencent.vectorlayout.scripting.ScriptValue
import java.util.ArrayDeque

abstract class TDFRenderNode(
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?
) : TDFNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode), ITDFRenderDelegate,
    ITDFRenderProvider {

    /**
     * The cast throws ClassCastException if the node info carries any other params type.
     */
    val renderNodeParams: TDFRenderNodeParams = nodeInfo.params as TDFRenderNodeParams

    val _reportController: TDFReportController by lazy {
        TDFReportController(this)
    }
    override val reporter: TDFReportController get() = _reportController

    /**
     * Building the handler reads scriptElement, so the first access to either one also creates the
     * script element.
     */
    val _eventHandler: TDFEventHandler by lazy {
        TDFEventHandler(this, this.scriptElement)
    }
    override val eventHandler: TDFEventHandler get() = _eventHandler

    /**
     * The id is read from the render attribute, so it reflects dynamic id changes rather than only
     * the static params.
     */
    override val id: String?  get() {
        return renderAttribute.getId()
    }
    override fun performChildrenNodeTreeExpansion() {
    }

    //region Render
    internal val viewRender: ITDFRender<*> by lazy {
        createRender()
    }

    /**
     * Called once, through the viewRender lazy; the render is given this node as its delegate so
     * it can call back into the node.
     */
    open fun createRender(): ITDFRender<*> {
        val res = TDFRenderFactory.createRender(this)
        res.setRenderDelegate(this)
        return res
    }

    /**
     * Unlike viewRender, each access recomputes isHidden() and writes it onto the render before
     * returning it.
     */
    override val render: ITDFRender<*> get() {
        return viewRender.apply {
            isHidden = this@TDFRenderNode.isHidden()
        }
    }
    //endregion

    //region RenderAttribute
    val renderAttribute by lazy {
        TDFRenderNodeAttribute(cardContext, this, renderNodeParams, parentRenderNode)
    }

    fun asCssNode(): ITDFCssNode {
        return renderAttribute
    }

    private fun updateReportAttribute(key: String, value: Any?) {
        _reportController.onAttributeChange(key, value)
    }

    //endregion

    //region ItemScriptElement
    open fun onCreateScriptElement() = TDFRenderNodeScriptElement(this)

    /**
     * 注意：必须在TDFRenderNode结束生命周期时释放引用。
     */
    val scriptElement: TDFRenderNodeScriptElement by lazy {
        onCreateScriptElement()
    }

    override fun asScriptObject(): ScriptValue {
        return scriptElement.asScriptObject()
    }

    /**
     * Matching ignores case; on a miss the children are queued so the caller can keep searching
     * the subtree.
     */
    override fun findScriptElement(id: String, deque: ArrayDeque<TDFNode>): IVLScriptElement? {
        if (id.equals(renderAttribute.getId(), true)) {
            return scriptElement
        } else {
            deque.addAll(childrenNode)
            return null
        }
    }
    //endregion

    fun handleDynamicProperties() {
        // Keys that do not name a known attribute type are skipped, so those properties are stored
        // but never reach the render.
        val properties = renderAttribute.dynamicProperties
        for ((key, value) in properties) {
            val attrType = findAttrType(key) ?: continue
            attachProperty(attrType, value)
        }
    }

    /**
     * Lookup order is the dynamic value first, then the value applied on the render, then the
     * type's initial value.
     */
    open fun getAttribute(name: String): Any? {
        renderAttribute.getDynamicAttribute(name)?.let {
            return it
        }
        val attrType = findAttrType(name) ?: return null
        val attrVal = viewRender.getAppliedAttribute(attrType)
        return attrVal ?: attrType.initValue
    }

    /**
     * Follows the same order as getAttribute, but converts the result to text; an initial value of
     * type TDFAttributeValue yields its raw string.
     */
    internal fun getAttributeString(name: String): String? {
        renderAttribute.getDynamicAttribute(name)?.let {
            return it.toString()
        }
        // 该API的实现弊端：不能支持Unknown属性
        val attrType = findAttrType(name) ?: return null
        val v = viewRender.getAppliedAttribute(attrType)
        return when {
            v != null -> attrType.getAttributeString(v)
            attrType.initValue is TDFAttributeValue -> {
                (attrType.initValue as TDFAttributeValue).rawValue
            }
            else -> attrType.initValue.toString()
        }
    }

    internal fun findAttrType(name: String) = TDFAttributeTypes.findByName(name)

    fun handleStaticAttributes() {
        // Flags from every attribute are OR-ed together, so returned flags 1 and 4 give 5 and
        // trigger a single invalidate.
        var dirtyReasonFlag = 0

        val staticAttrs = renderNodeParams.getStaticAttributes()
        for ((key, value) in staticAttrs) {
            val attrType = findAttrType(key) ?: continue
            dirtyReasonFlag = dirtyReasonFlag.or(viewRender.setAttribute(attrType, value))
        }

        handleDirtyState(dirtyReasonFlag)
    }

    /**
     * Zero means no attribute changed anything, so no invalidation is sent.
     */
    fun handleDirtyState(dirtyReasonFlag: Int) {
        if (dirtyReasonFlag == 0) return
        invalidate(dirtyReasonFlag)
    }

    open fun setAttribute(name: String, value: Any?) {
        // The callback receives a property value and attaches it to the render only when the name
        // matches a known attribute type.
        renderAttribute.updateDynamicProperty(name, value) { property ->
            findAttrType(name)?.let { type ->
                attachProperty(type, property)
            }
        }
    }

    /**
     * On every value change the final value is parsed from its string form; a null final value or
     * a failed parse sends null to the render and is only logged.
     */
    internal fun attachProperty(attrType: TDFAttributeType<*>, property: TDFPropertyValue) {
        property.observeValueChange {
            val finalValue = property.getFinalValue()
            val attrValue = finalValue?.let { attrType.parse(it.toString()) }
            if (attrValue == null) {
                TDFLogger.d(
                    "TDFNode", "attrValue is null, type=", attrType,
                    ", finalValue=", finalValue
                )
            }
            val dirtyReasonFlag = viewRender.setAttribute(attrType, attrValue)
            handleDirtyState(dirtyReasonFlag)
        }
    }

    /**
     * hidden 属性由当前节点自身决定：优先取动态属性，其次取静态属性或已应用的属性，不存在继承关系
     */
    fun isHidden(): Boolean {
        // Precedence: a dynamic property wins, then the static attribute, then the applied
        // attribute, and with none of these the node counts as visible.
        val attrType = TDFAttributeTypes.HIDDEN
        val attrName = attrType.name
        // dynamic value 直接返回即可
        renderAttribute.dynamicProperties[attrName]?.let { property ->
            return property.getFinalValue()?.toBoolValue() ?: false
        }
        // 静态属性，其次是已应用的属性
        val attrValue = renderNodeParams.getStaticAttributes()[attrName]
            ?: (viewRender.getAppliedAttribute(attrType) ?: return false)
        val cssContext = cardContext.styleSheet.cssContext
        // A fixed value uses its cached result, otherwise it is evaluated against the card's CSS
        // context; any non-Boolean result counts as not hidden.
        return (if (attrValue.isFixed)
            attrValue.executedValue
        else
            attrValue.execute(cssContext)) as? Boolean == true
    }

    override fun performCalculateDynamicProperties() {
        // Dynamic properties are calculated before style matching runs.
        renderAttribute.performCalculateDynamicProperties()
        renderAttribute.performMatchNodeStyle()
    }

    override fun performAttachStyle() {
        // Attach Style
        var dirtyFlag = 0
        // Styles are applied before the static and dynamic attributes, so those attributes are set
        // after the styles.
        dirtyFlag = dirtyFlag.or(
            viewRender.applyCompiledStyles(
                renderAttribute.computedStyles,
                cardContext.styleSheet.cssContext,
                null,
                null
            )
        )
        handleDirtyState(dirtyFlag)

        handleStaticAttributes()
        handleDynamicProperties()
    }

    override fun performDetachNode() {
        // The parent's detach runs first, then the script element's data set is cleared.
        super.performDetachNode()

        // Detach ScriptElement
        scriptElement.clearDataSet()
    }

    open fun onDynamicPropertyValueChanged(key: String, value: Any?) {
        // An id or class change alters which styles match, so styles are recomputed; data- keys go
        // to the script data set; everything else goes to the reporter.
        if (key.equals("id", true) ||
            key.equals("class", true)) {
            performRefreshStyle()
        } else if (key.startsWith("data-")) {
            scriptElement.updateScriptDataSet(key, value)
        } else {
            updateReportAttribute(key, value)
        }
    }

    override fun invalidate(dirtyReason: Int) {
        // Invalidations are dropped while the node tree is being expanded.
        if (expandingNodeTree) return
        var flag = viewRender.invalidate(dirtyReason)
        // A self-animation flag becomes a child-animation flag for the parent, since to the parent
        // this node is a child.
        if ((flag.and(ITDFRender.FLAG_DIRTY_SELF_ANIM)) > 0) {
            flag = flag.and(ITDFRender.FLAG_DIRTY_SELF_ANIM.inv())
                .or(ITDFRender.FLAG_DIRTY_CHILD_ANIM)
        }
        // Bit 1 is likewise converted to bit 2 before passing up; for example flag 3 becomes 2 and
        // flag 1 becomes 2.
        if ((flag.and(1)) > 0) {
            flag = flag.and(1.inv())
            flag = flag.or(2)
        }
        invalidateParent(flag)
    }

    override fun release() {
        // The render, attribute holder and script element are released after the parent's release,
        // which frees the script element as its doc comment requires.
        super.release()

        // Release RenderView
        viewRender.release()

        renderAttribute.release()

        scriptElement.release()
    }

    override fun performRefreshStyle() {
        // A true result means the computed styles changed, so everything is reattached; otherwise
        // the render only refreshes its existing styles and the node invalidates with flag 1.
        if (renderAttribute.recomputeStyles()) {
            performAttachStyle()
        } else {
            viewRender.refreshStyle(cardContext.styleSheet.cssContext)
            invalidate(1)
        }
        // Each child is refreshed as well, so a refresh spreads through the whole subtree.
        if (childrenNode.size > 0) {
            childrenNode.forEach { it.performRefreshStyle() }
        }
    }
}
