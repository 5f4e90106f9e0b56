/*
 * Wraps another ITDFRender and exposes it as an ITDFRender<TDFLithoTree>, forwarding every call to
 * the wrapped render. Only setAttribute changes anything on the way through: it first runs the
 * value through TDFLithoAttributesVisitor.convertVarOrReturn with the cssContext given to this
 * wrapper. isHidden, delegate and renderNode are copied from the wrapped render once, at
 * construction, while reporter is read from it on every access.
 */
package com.tencent.tdf.core.node.component

import android.graphics.Rect

import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.TDFReportController
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.ITDFRenderDelegate
import com.tencent.tdf.core.node.render.ITDFRenderProvider
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.core.widget.IVLWidgetLifecycleCallback

class TDFLithoComponentRender(
    val render: ITDFRender<*>,
    val cssContext: ITDFCssContext
) : ITDFRender<TDFLithoTree> {
    /**
     * Assigning this property changes only the wrapper's own field, not the wrapped render's
     * isHidden; delegate below behaves the same way.
     */
    override var isHidden: Boolean = render.isHidden
    override var delegate: ITDFRenderDelegate? = render.delegate
    override fun isVisible(): Boolean = render.isVisible()
    /**
     * Captured once, so a renderNode the wrapped render sets later is not seen here, unlike
     * reporter, which is read through each time.
     */
    override val renderNode: TDFRenderNode? = render.renderNode
    override val reporter: TDFReportController?
        get() = render.reporter

    override fun applyCompiledStyles(
        styles: List<TDFCompiledStyle>,
        cssContext: ITDFCssContext,
        parentStyles: List<TDFCompiledStyle>?,
        parentCssContext: ITDFCssContext?
    ): Int {
        return render.applyCompiledStyles(styles, cssContext, parentStyles, parentCssContext)
    }

    override fun getAppliedAttribute(attrType: TDFAttributeType<*>): TDFAttributeValue? {
        return render.getAppliedAttribute(attrType)
    }

    override fun getBoundsToScreen(outRootViewLocation: IntArray?): Rect? {
        return render.getBoundsToScreen(outRootViewLocation)
    }

    override fun getUITree(forceUpdate: Boolean): TDFLithoTree {
        // The wrapped render must return a TDFLithoTree; any other tree type makes this cast throw
        // ClassCastException.
        return render.getUITree(forceUpdate) as TDFLithoTree
    }

    override fun hasOutsetShadow(): Boolean {
        return render.hasOutsetShadow()
    }

    override fun invalidate(dirtyReason: Int): Int {
        return render.invalidate(dirtyReason)
    }

    /**
     * Forwards the cssContext argument, not the context held by this wrapper.
     */
    override fun refreshStyle(cssContext: TDFCssContext) {
        render.refreshStyle(cssContext)
    }

    override fun release() {
        render.release()
    }

    override fun setAttribute(attrType: TDFAttributeType<*>, attrValue: TDFAttributeValue?): Int {
        // Uses the constructor's cssContext, not a per-call context; applyCompiledStyles, by
        // contrast, forwards the cssContext argument it receives.
        val convertValue = TDFLithoAttributesVisitor.convertVarOrReturn(attrValue, this.cssContext)
        return render.setAttribute(attrType, convertValue)
    }

    override fun setChildren(children: List<ITDFRenderProvider>) {
        render.setChildren(children)
    }

    override fun setLifecycleCallback(callback: IVLWidgetLifecycleCallback) {
        render.setLifecycleCallback(callback)
    }
}
