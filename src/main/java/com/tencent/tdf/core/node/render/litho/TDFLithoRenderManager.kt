/*
 * Builds or refreshes a Litho ComponentTree from a render's TDFLithoTree, reusing an existing tree
 * when one is given.
 */
package com.tencent.tdf.core.node.render.litho

import android.os.Looper
import com.facebook.litho.ComponentTree
import com.tencent.tdf.core.node.render.ITDFRender
import com.tencent.tdf.core.node.render.ITDFRenderProvider
import com.tencent.tdf.core.node.render.TDFRenderManager
import com.tencent.tdf.core.surface.ITDFSurfaceProvider

/**
 * Litho Render Manager: applies a Litho render to build or refresh the component tree.
 */
internal class TDFLithoRenderManager(
    domLooper: Looper,
    cardToken: Any,
    renderProvider: ITDFRenderProvider,
    surfaceProvider: ITDFSurfaceProvider
) : TDFRenderManager<ComponentTree>(domLooper, cardToken, renderProvider, surfaceProvider) {

    override fun buildOrRefreshUiTree(
        render: ITDFRender<*>,
        currentTree: ComponentTree?,
        forceUpdate: Boolean,
        sizeSpec: Pair<Int, Int>?
    ): ComponentTree {
        // The render's UI tree must be a TDFLithoTree or this cast throws; build() falls back to
        // an empty Column when no builder was set.
        val component = (render.getUITree(forceUpdate) as TDFLithoTree).build()
        val newTree = currentTree
            ?: ComponentTree
                .create(TDFLithoRenderFactory.sRenderContext).build()
        // With no size spec the tree keeps its earlier specs; otherwise first is the width spec
        // and second the height spec, and both are applied with the root asynchronously.
        if (sizeSpec == null) {
            newTree.setRootAsync(component)
        } else {
            newTree.setRootAndSizeSpecAsync(
                component,
                sizeSpec.first, sizeSpec.second
            )
        }
        return newTree
    }
}
