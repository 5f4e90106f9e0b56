/*
 * Litho render for view pager nodes. It builds a VLViewPager component wired to a shared events
 * controller and to the Litho event callback, and keeps that builder so children can be set on it.
 * Page changes reach the event handler only if the handler has a "@pagechange" function when the
 * builder is created.
 */
package com.tencent.tdf.core.node.viewpager

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.render.litho.TDFLithoRender
import com.tencent.vectorlayout.vlcomponent.viewpager.OnPageChangeListener
import com.tencent.vectorlayout.vlcomponent.viewpager.VLViewPager
import com.tencent.vectorlayout.vlcomponent.viewpager.ViewPagerEventsController

class TDFLithoViewPagerRender(
    renderNode: TDFRenderNode,
) : TDFLithoRender(renderNode) {

    private var lithoBuilder: VLViewPager.Builder? = null

    val pageController = ViewPagerEventsController()

    private val pageChangeListener = OnPageChangeListener {
        eventHandler?.notifyPageChange(this, it)
    }

    /**
     * This is evaluated on each read. With no event handler it yields null, so no page change
     * listener is installed.
     */
    private val listener: OnPageChangeListener?
        get() = when (eventHandler?.hasFunction("@pagechange") ?: false) {
            true -> pageChangeListener
            false -> null
        }

    override fun updateChildrenAttribute(
        lithoBuilder: Component.Builder<*>,
        childrenBuilders: MutableList<Component.Builder<*>>?
    ) {
        // Children go to the builder stored by onCreateComponentBuilder rather than to the
        // parameter, so before a builder is created this does nothing.
        this.lithoBuilder?.children(childrenBuilders)
    }

    override fun createAttributeVisitor(): TDFLithoViewPagerVisitor {
        return TDFLithoViewPagerVisitor(lithoTree)
    }

    override fun onCreateComponentBuilder(componentContext: ComponentContext): VLViewPager.Builder {
        return VLViewPager.create(componentContext)
            .pageChangeListener(listener)
            .eventsController(pageController)
            .eventCallback(lithoEventCallback).also {
                lithoBuilder = it
            }
    }
}
