/*
 * Maps each render node to a Litho-backed render and creates the manager that turns those renders
 * into a Litho component tree. createRender picks a render class from the node's exact runtime
 * class, and hiddenRender hands out one shared placeholder render. The companion's lazily built
 * ComponentContext is also used by the manager and by TDFLithoTree when they create Litho objects.
 */
package com.tencent.tdf.core.node.render.litho

import android.os.Looper
import com.facebook.litho.ComponentContext
import com.tencent.tdf.core.node.cell.TDFCellNode
import com.tencent.tdf.core.node.cell.TDFLithoCellRender
import com.tencent.tdf.core.node.custom.TDFLithoNativeRender
import com.tencent.tdf.core.node.custom.TDFNativeNode
import com.tencent.tdf.core.node.image.TDFImageNode
import com.tencent.tdf.core.node.image.TDFLithoImageRender
import com.tencent.tdf.core.node.list.TDFListFooterNode
import com.tencent.tdf.core.node.list.TDFListHeaderNode
import com.tencent.tdf.core.node.list.TDFListNode
import com.tencent.tdf.core.node.list.TDFLithoFooterRender
import com.tencent.tdf.core.node.list.TDFLithoHeaderRender
import com.tencent.tdf.core.node.list.TDFLithoListRender
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.ITDFRenderProvider
import com.tencent.tdf.core.node.render.TDFRenderFactory
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.scroll.TDFLithoScrollRender
import com.tencent.tdf.core.node.scroll.TDFScrollNode
import com.tencent.tdf.core.node.text.TDFLithoTextRender
import com.tencent.tdf.core.node.text.TDFTextNode
import com.tencent.tdf.core.node.tile.TDFLithoTileViewRender
import com.tencent.tdf.core.node.tile.TDFTileViewNode
import com.tencent.tdf.core.node.view.TDFLithoViewRender
import com.tencent.tdf.core.node.view.TDFViewNode
import com.tencent.tdf.core.node.viewpager.TDFLithoViewPagerRender
import com.tencent.tdf.core.node.viewpager.TDFViewPagerNode
import com.tencent.tdf.core.surface.ITDFSurfaceProvider
import com.tencent.vectorlayout.vnutil.VLEnvironment

/**
 * Litho Render Factory
 *
 * @see TDFRenderFactory
 *
 */
internal class TDFLithoRenderFactory : TDFRenderFactory() {

    companion object {

        /**
         * Created once, on first access, from the application context; the factory, manager and
         * tree in this package all share this one context.
         */
        internal val sRenderContext: ComponentContext by lazy {
            ComponentContext(VLEnvironment.getApplicationContext())
        }

        /**
         * One instance is shared by all factories, so hiddenRender returns the same object on
         * every call.
         */
        internal val sHiddenRender: ITDFRender<*> by lazy {
            TDFLithoHiddenRender()
        }
    }

    /**
     * Compares the exact class with ==, so a subclass of a listed node type does not match its
     * parent's branch and gets a TDFLithoViewRender from the else branch, like any unknown node.
     */
    private val sRenderCreator: (TDFRenderNode) -> ITDFRender<*> = { node ->
        when (node.javaClass) {
            TDFViewNode::class.java ->
                TDFLithoViewRender(node)
            TDFTextNode::class.java ->
                TDFLithoTextRender(node)
            TDFViewPagerNode::class.java ->
                TDFLithoViewPagerRender(node)
            // Only the list and native renders take their specific node type, so just these two
            // branches cast; the cast cannot fail because the class was just matched.
            TDFListNode::class.java ->
                TDFLithoListRender(node as TDFListNode)
            TDFNativeNode::class.java ->
                TDFLithoNativeRender(node as TDFNativeNode)
            TDFImageNode::class.java ->
                TDFLithoImageRender(node)
            TDFCellNode::class.java ->
                TDFLithoCellRender(node)
            TDFScrollNode::class.java ->
                TDFLithoScrollRender(node)
            TDFTileViewNode::class.java ->
                TDFLithoTileViewRender(node)
            TDFListHeaderNode::class.java ->
                TDFLithoHeaderRender(node)
            TDFListFooterNode::class.java ->
                TDFLithoFooterRender(node)
            else ->
                TDFLithoViewRender(node)
        }

    }

    /**
     * Each call builds a new render; nothing is cached per node.
     */
    override fun createRender(node: TDFRenderNode): ITDFRender<*> {
        return sRenderCreator.invoke(node)
    }

    override fun hiddenRender(): ITDFRender<*> {
        return sHiddenRender
    }

    /**
     * Returns a fresh manager per call, passing the arguments through unchanged.
     */
    override fun createRenderManager(
        domLooper: Looper,
        cardToken: Any,
        renderProvider: ITDFRenderProvider,
        surfaceProvider: ITDFSurfaceProvider
    ): TDFLithoRenderManager
            = TDFLithoRenderManager(
        domLooper,
        cardToken,
        renderProvider,
        surfaceProvider
    )
}
