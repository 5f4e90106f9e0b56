/*
 * Exposes a render node to the script environment by registering named APIs for its id, tag,
 * data-set, attributes, tree neighbours, on-screen geometry and tracking calls. The data-set
 * object is built lazily from static and dynamic data-* entries and cached in scriptDataSet.
 * updateScriptDataSet patches that cache in place, and clearDataSet or release discards it.
 * Geometry starts from viewRender screen bounds, is made relative to the parent, and is converted
 * with cssContext.px2Target before reaching scripts. Script values passed to setAttribute and
 * track are released once the handler has used them.
 */
package com.tencent.tdf.core.node.render

import android.graphics.Rect
import com.tencent.tdf.core.attribute.TDFAttributeTypes
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFScriptElement
import com.tencent.tdf.css.TDFCssContext
import com.tencent.vectorlayout.core.widget.IVLScriptElement
import com.tencent.vectorlayout.core.widget.InnerUtils
import com.tencent.vectorlayout.easyscript.EasyScript
import com.tencent.vectorlayout.scripting.ScriptValue

open class TDFRenderNodeScriptElement(private val renderNode: TDFRenderNode) : TDFScriptElement(renderNode) {

    /**
     * Unit context that every node* helper uses to turn pixel values into script-facing units.
     */
    val cssContext: TDFCssContext = renderNode.cardContext.styleSheet.cssContext

    /**
     * Cached data-set object, null until getScriptDataSet first runs; it is rebuilt whenever it is
     * null or already released.
     */
    private var scriptDataSet: ScriptValue? = null


    // 清空scriptDataSet中的内容
    fun clearDataSet() {
        // Released before the field is nulled, so the next getScriptDataSet builds a fresh object.
        scriptDataSet?.release()
        scriptDataSet = null
    }

    fun createArrayScriptValue(): ScriptValue {
        return renderNode.cardContext.scriptEnv.createArray()!!
    }

    fun createObjectScriptValue(): ScriptValue {
        return renderNode.cardContext.scriptEnv.createObject()!!
    }

    /**
     * 获取关联Node的完整ID
     */
    fun getId(): String {
        return node.renderAttribute.getId()
    }

    /**
     * 获取关联Node的type
     */
    fun getType(): String {
        return node.renderAttribute.getTagName()
    }

    /**
     * 获取关联Node的起始data-*的数据
     * 这里返回的是最终数据
     */
    fun getScriptDataSet(): ScriptValue {
        var dataSet = scriptDataSet
        // Rebuilds only when there is no usable cache, so repeated calls reuse one object.
        if (dataSet == null || dataSet.isReleased()) {
            dataSet = cardContext.scriptEnv.createObject()
            for ((key, value) in node.renderNodeParams.getStaticDataSet()) {
                // Entries with empty keys are skipped.
                if (key.isNotEmpty()) {
                    InnerUtils.addPropertyToScriptObject(dataSet, key, value)
                }
            }
            // Dynamic entries are added after the static ones, so a key found in both ends with
            // the dynamic final value.
            for ((key, value) in renderNode.renderAttribute.dynamicDataSet) {
                if (key.isNotEmpty()) {
                    InnerUtils.addPropertyToScriptObject(dataSet, key, value.getFinalValue())
                }
            }
            scriptDataSet = dataSet
        }
        // Callers get twin() of the cached object, while the field keeps the cached value for
        // later patching and release.
        return dataSet!!.twin()
    }

    override fun updateScriptDataSet(propertyKey: String, propertyValue: Any?) {
        val obj = scriptDataSet
        // Does nothing while no live cache exists; the next build reads both data sets directly.
        if (obj != null && !obj.isReleased()) {
            InnerUtils.addPropertyToScriptObject(obj, propertyKey, propertyValue)
        }
    }

    override fun release() {
        // Base release runs first, then the cached data set is released.
        super.release()
        clearDataSet()
    }

    /**
     * 获取关联ViewRender的属性值
     *
     * [key] 属性名
     */
    fun getAttribute(key: String?): String? {
        val k = key?.trim()
        // The key is trimmed, and a null or blank key returns null without reaching the node.
        if (k.isNullOrEmpty()) {
            return null
        }
        return node.getAttributeString(k)
    }

    /**
     * 设置ViewRender上的属性值
     * [key] 属性名
     */
    fun setAttribute(key: String?, value: Any?) {
        // Unlike getAttribute, the key is not trimmed here; only null or empty keys are dropped.
        if (key.isNullOrEmpty()) {
            return
        }
        node.setAttribute(key, value)
    }

    /**
     * 开始播放动画
     */
    fun startAnimation() {
        // The enum constant's name serves as the attribute key, with "running" or "paused" as the
        // value.
        setAttribute(TDFAttributeTypes.ANIMATION_PLAY_STATE.name, "running")
    }

    /**
     * 停止播放动画
     */
    fun stopAnimation() {
        setAttribute(TDFAttributeTypes.ANIMATION_PLAY_STATE.name, "paused")
    }

    /**
     * 获取关联的ViewRender在屏幕上的位置，单位为像素
     */
    private fun getBoundsToScreen(locationOnScreen: IntArray? = null): Rect? {
        return renderNode.viewRender.getBoundsToScreen(locationOnScreen)
    }

    /**
     * 获取关联的ViewRender相对于父节点的位置
     */
    fun getBoundsToParent(): Rect {
        // Filled by getBoundsToScreen and read only in the no-parent branch below.
        val locationOnScreen = IntArray(2)
        // When there are no screen bounds, the result is an empty Rect.
        val screenRect = getBoundsToScreen(locationOnScreen) ?: return Rect()
        val parentRenderNode = renderNode.parentRenderNode
        val parentRect = when {
            parentRenderNode != null -> {
                val parentScreenRect = parentRenderNode.viewRender.getBoundsToScreen()
                if (parentScreenRect != null) {
                    // Example: a child whose screen left is 300 under a parent at 100 gives x =
                    // 200, and the width is kept.
                    val x = screenRect.left - parentScreenRect.left
                    val y = screenRect.top - parentScreenRect.top
                    Rect(x, y, x + screenRect.width(), y + screenRect.height())
                } else {
                    // A parent without screen bounds yields an empty Rect rather than falling back
                    // to screen coordinates.
                    Rect()
                }
            }
            else -> {
                null
            }
        }
        // 没有父节点时，以屏幕位置减去自身在屏幕上的偏移
        return parentRect ?: Rect(screenRect).apply {
            // Example: a screen left of 120 with locationOnScreen[0] = 20 gives left 100.
            offset(-locationOnScreen[0], -locationOnScreen[1])
        }
    }

    /**
     * 获取关联的ViewRender的直接子元素
     */
    fun getChildrenScriptElements(): ScriptValue {
        // Children appear in the order of renderableChildren.
        val array = createArrayScriptValue()
        for (child in node.renderableChildren) {
            val scriptElement = child.scriptElement
            val obj = scriptElement.asScriptObject()
            array.push(obj)
        }
        return array
    }

    /**
     * 获取父节点的脚本对象
     */
    fun getParentScriptElement(): ScriptValue? {
        val parentRenderNode = node.parentRenderNode ?: return null
        // Returns a twin of the parent's script object, or null at the root.
        return parentRenderNode.scriptElement.asScriptObject().twin()
    }

    /**
     * 根据ID查找对应的脚本元素
     */
    fun getElementById(id: String?): IVLScriptElement? {
        // with(TDFNode) brings TDFNode's companion-scoped findScriptElement into scope for node.
        return with(TDFNode) { node.findScriptElement(id) }
    }

    /**
     * 获取关联ViewRender相对于父节点的位置，依次为left、top、right、bottom
     */
    fun getPositionRect(): ScriptValue {
        // The four values are pushed in the order left, top, right, bottom, each converted by
        // px2Target.
        val rect = getBoundsToParent()
        val array = createArrayScriptValue()
        array.push(nodeLeft(rect))
        array.push(nodeTop(rect))
        array.push(nodeRight(rect))
        array.push(nodeBottom(rect))
        return array
    }

    /**
     * 获取关联ViewRender的对应Rect
     */
    private fun getBoundingClientRect(): ScriptValue {
        val rect = getBoundsToScreen()
        // Missing screen bounds give zeros for every field.
        val x = rect?.let { nodeLeft(it) } ?: 0f
        val y = rect?.let { nodeTop(it) } ?: 0f
        val width = rect?.let { nodeWidth(it) } ?: 0f
        val height = rect?.let { nodeHeight(it) } ?: 0f
        val obj = createObjectScriptValue()
        obj.set("x", x.toDouble())
        obj.set("y", y.toDouble())
        obj.set("left", x.toDouble())
        obj.set("top", y.toDouble())
        obj.set("width", width)
        obj.set("height", height)
        // right and bottom are derived from x plus width and y plus height, not read from the
        // Rect.
        obj.set("right", x + width)
        obj.set("bottom", y + height)
        return obj
    }

    /**
     * 上报事件
     */
    private fun reportEvent(event: String, param: ScriptValue) {
        node._reportController.track(event, EasyScript.convert2Map(param))
    }

    /**
     * 获取额外的上报信息
     */
    private fun getExtraReportInfo(): Map<String, String?> {
        return node._reportController.extraReportInfo
    }

    /**
     * 遍历曝光
     */
    private fun traverseExposure() {
        node._reportController.traverseExposure()
    }

    /**
     * Each helper converts one Rect measure from pixels through cssContext.px2Target.
     */
    private fun nodeLeft(rect: Rect) = cssContext.px2Target(rect.left.toFloat())

    private fun nodeTop(rect: Rect) = cssContext.px2Target(rect.top.toFloat())

    private fun nodeRight(rect: Rect) = cssContext.px2Target(rect.right.toFloat())

    private fun nodeBottom(rect: Rect) = cssContext.px2Target(rect.bottom.toFloat())

    private fun nodeWidth(rect: Rect) = cssContext.px2Target(rect.width().toFloat())

    private fun nodeHeight(rect: Rect) = cssContext.px2Target(rect.height().toFloat())

    override fun onScriptApiRegister() {
        // Base APIs are registered first; each handler below ignores its first parameter.
        super.onScriptApiRegister()
        registerScriptApi("getId") { _, _ -> getId() }
        registerScriptApi("getType") { _, _ -> getType() }
        registerScriptApi("getDataSet") { _, _ -> getScriptDataSet() }
        registerScriptApi("getParentElement") { _, _ -> getParentScriptElement() }
        registerScriptApi("getChildElements") { _, _ -> getChildrenScriptElements() }
        // A missing element gives null through the safe calls.
        registerScriptApi("getElementById") { _, args -> getElementById(args.getString(0))?.asScriptObject()?.twin() }
        registerScriptApi("getAttribute") { _, args -> getAttribute(args.getString(0)) }
        registerScriptApi("setAttribute") { _, args ->
            val key = args.getString(0)
            val value = args.get(1)
            setAttribute(key, value)
            // The script value is released after node.setAttribute has received it.
            EasyScript.release(value)
        }
        registerScriptApi("startAnimation") { _, _ -> startAnimation() }
        registerScriptApi("stopAnimation") { _, _  -> stopAnimation() }
        registerScriptApi("getPositionRect") { _, _ -> getPositionRect() }
        registerScriptApi("getBoundingClientRect") { _, _ -> getBoundingClientRect() }
        // isMounted reports whether the view render is visible.
        registerScriptApi("isMounted") { _, _  -> node.viewRender.isVisible() }
        registerScriptApi("track") { _, args ->
            val key = args.getString(0)
            val param = args.getScriptValue(1)
            reportEvent(key, param)
            // The parameter is released after convert2Map has produced the map passed to track.
            EasyScript.release(param)
        }
        registerScriptApi("traverseExposure") { _, _ -> traverseExposure() }
        registerScriptApi("getExtraReportInfo") { _, _ -> getExtraReportInfo() }
    }
}
