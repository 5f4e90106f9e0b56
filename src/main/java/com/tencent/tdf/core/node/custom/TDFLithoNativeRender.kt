/*
 * Litho render for a native node. It builds a VLNativeComponent builder wired to the event
 * callback, the node's custom node as the view creator, and this object as the mount interceptor.
 * Measured sizes are cached, so a size reported before any builder exists is applied when the next
 * builder is created. A size reported later is also pushed into the most recent builder.
 */
package com.tencent.tdf.core.node.custom

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import com.tencent.vectorlayout.vlcomponent.custom.VLNativeComponent

class TDFLithoNativeRender(
    node: TDFNativeNode
) : TDFLithoRender(node), Component.IMountInterceptor {

    val creator: TDFCustomNode = node.customNode

    @Volatile
    private var mLithoBuilder: VLNativeComponent.Builder? = null
    @Volatile
    private var mMeasuredWidth: Int? = null
    @Volatile
    private var mMeasuredHeight: Int? = null

    override fun createAttributeVisitor(): TDFLithoAttributesVisitor {
        return TDFLithoAttributesVisitor(this.lithoTree)
    }

    override fun shouldBypassUpdateContent(): Boolean {
        return true
    }

    /**
     * Called from the node's setMeasuredDimension. If no builder has been created yet, only the
     * cached values change.
     */
    fun setMeasuredDimension(width: Int, height: Int) {
        mMeasuredWidth = width
        mMeasuredHeight = height
        mLithoBuilder?.let {
            it.measuredWidth(width)
            it.measuredHeight(height)
        }
    }

    override fun onCreateComponentBuilder(componentContext: ComponentContext): VLNativeComponent.Builder {
        val lithoBuilder = VLNativeComponent.create(componentContext)
        lithoBuilder.apply {
            eventCallback(lithoEventCallback)
            creator(creator)
            mountInterceptor(this@TDFLithoNativeRender)
            // Skipped while nothing has been reported, so the builder keeps its default measured
            // size.
            mMeasuredWidth?.let { measuredWidth(it) }
            mMeasuredHeight?.let { measuredHeight(it) }
        }
        // Kept so later setMeasuredDimension calls can update this builder.
        mLithoBuilder = lithoBuilder
        return lithoBuilder
    }

}
