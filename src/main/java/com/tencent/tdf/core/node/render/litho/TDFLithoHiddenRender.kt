/*
 * A render that starts hidden and ignores all input: attributes and styles are dropped, lookups
 * return null, invalidate returns 0, and lifecycle, children and release calls do nothing. It has
 * no reporter, no screen bounds and no outset shadow, but it still hands out a TDFLithoTree
 * wrapping itself.
 */
package com.tencent.tdf.core.node.render.litho

import android.graphics.Rect

import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.core.node.TDFReportController
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.ITDFRenderDelegate
import com.tencent.tdf.core.node.render.ITDFRenderProvider
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.core.widget.IVLWidgetLifecycleCallback

class TDFLithoHiddenRender @JvmOverloads constructor(override val renderNode: TDFRenderNode? = null) :
    ITDFRender<TDFLithoTree> {
    /**
     * Starts true but is a var; none of the other members read it.
     */
    override var isHidden: Boolean = true
    override var delegate: ITDFRenderDelegate? = null
    override val reporter: TDFReportController?
        get() = null
    override fun isVisible(): Boolean = false

    /**
     * Builds a fresh tree on every call, whatever forceUpdate is, so nothing is cached between
     * calls.
     */
    override fun getUITree(forceUpdate: Boolean): TDFLithoTree {
        return TDFLithoTree(this)
    }

    /**
     * Returning 0 here and from applyCompiledStyles and invalidate means no dirty bits are ever
     * raised.
     */
    override fun setAttribute(attrType: TDFAttributeType<*>, attrValue: TDFAttributeValue?): Int {
        return 0
    }

    override fun getAppliedAttribute(attrType: TDFAttributeType<*>): TDFAttributeValue? {
        return null
    }

    override fun applyCompiledStyles(
        styles: List<TDFCompiledStyle>,
        cssContext: ITDFCssContext,
        parentStyles: List<TDFCompiledStyle>?,
        parentCssContext: ITDFCssContext?
    ): Int {
        return 0
    }

    override fun setChildren(children: List<ITDFRenderProvider>) {}
    override fun getBoundsToScreen(outRootViewLocation: IntArray?): Rect? {
        return null
    }

    override fun hasOutsetShadow(): Boolean {
        return false
    }

    override fun setLifecycleCallback(callback: IVLWidgetLifecycleCallback) {}
    override fun refreshStyle(cssContext: TDFCssContext) {}
    override fun invalidate(dirtyReason: Int): Int {
        return 0
    }

    override fun release() {}
}
