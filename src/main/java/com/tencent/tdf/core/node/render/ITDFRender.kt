/*
 * Contract for a platform render bound to a render node, producing a UI tree of type T. Callers
 * set attributes and compiled styles, and both calls return dirty flags. Identity, events and
 * reporting come from an ITDFRenderDelegate that is attached later.
 */
package com.tencent.tdf.core.node.render

import android.graphics.Rect
import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.core.event.TDFEventHandler
import com.tencent.tdf.core.node.TDFReportController
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.core.widget.IVLWidgetLifecycleCallback
import com.tencent.vectorlayout.scripting.ScriptValue

interface ITDFRender<T> {

    /**
     * 是否隐藏
     */
    var isHidden: Boolean

    /**
     * 是否可见
     */
    fun isVisible(): Boolean

    /**
     * Forwards to the delegate and returns null until setRenderDelegate has been called.
     */
    fun asScriptObject(): ScriptValue? = delegate?.asScriptObject()

    /**
     * 刷新样式。
     */
    fun refreshStyle(context: TDFCssContext)

    fun setChildren(children: List<ITDFRenderProvider>)

    /**
     * 设置属性。
     *
     * 返回值参考 [FLAG_DIRTY_SELF_ATTRIBUTE] 等状态
     *
     */
    fun setAttribute(
        attrType: TDFAttributeType<*>,
        attrValue: TDFAttributeValue?
    ): Int

    fun setLifecycleCallback(callback: IVLWidgetLifecycleCallback)

    fun getAppliedAttribute(attrType: TDFAttributeType<*>): TDFAttributeValue?

    fun hasOutsetShadow(): Boolean

    /**
     * The output array is optional and defaults to null.
     */
    fun getBoundsToScreen(outRootViewLocation: IntArray? = null): Rect?

    fun getUITree(applyAttr: Boolean): T

    /**
     * 设置[ITDFRenderDelegate]到UI组件中，用于响应点击事件等。
     */
    fun setRenderDelegate(
        delegate: ITDFRenderDelegate
    ) {
        // This is the only way the default implementation wires the delegate, which eventHandler
        // and asScriptObject then read.
        this.delegate = delegate
    }

    /**
     * The parent styles and media context are nullable, so a node with no parent can pass null.
     * The return value is a dirty-flag set, as with setAttribute.
     */
    fun applyCompiledStyles(
        styles: List<TDFCompiledStyle>,
        mediaContext: ITDFCssContext,
        parentStyles: List<TDFCompiledStyle>?,
        parentMediaContext: ITDFCssContext?
    ): Int

    val renderNode: TDFRenderNode?

    var delegate: ITDFRenderDelegate?

    val eventHandler: TDFEventHandler?
        get() = delegate?.eventHandler

    val reporter: TDFReportController?

    /**
     * 刷新布局树中的一个节点属性
     */
    fun invalidate(dirtyProperty: Int): Int

    fun release()

    companion object {
        // Each flag is a distinct bit, so results combine with or; for example, SELF_ATTRIBUTE or
        // CHILDREN_CHANGED gives 0x03.
        const val FLAG_DIRTY_SELF_ATTRIBUTE = 0x01
        const val FLAG_DIRTY_CHILDREN_CHANGED = 0x02
        // Unlike the first two flags, the two animation flags are var, so their values can be
        // reassigned at runtime.
        var FLAG_DIRTY_SELF_ANIM = 0x04
        var FLAG_DIRTY_CHILD_ANIM = 0x08
    }
}
