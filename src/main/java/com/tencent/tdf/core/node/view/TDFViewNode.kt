/*
 * Render node for a plain view container. It builds child nodes from nodeInfo's children through
 * TDFNodeFactory, passing itself as both parent node and parent render node. It expands each
 * child's own subtree and then hands the renderable children to viewRender. Image URL matching is
 * passed on to the card context.
 */
package com.tencent.tdf.core.node.view

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeFactory
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.vectorlayout.core.url.VLImageUrl

open class TDFViewNode(
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext, nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?
) : TDFRenderNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode),
    ITDFViewRenderDelegate {

    private fun createChildNode(childInfo: TDFNodeInfo): TDFNode? {
        return TDFNodeFactory.createNode(cardContext, childInfo, forContext, this, this)
    }

    override fun getMatchImageInfo(url: String): VLImageUrl.MatchImageInfo? {
        return cardContext.getMatchImageInfo(url)
    }

    override fun performChildrenNodeTreeExpansion() {
        // Clearing first means a repeated expansion rebuilds the children instead of appending
        // duplicates. A child for which the factory returns null is skipped.
        childrenNode.clear()

        for (childInfo in nodeInfo.children) {
            val childNode = createChildNode(childInfo) ?: continue
            childNode.performNodeTreeExpansion()
            childrenNode.add(childNode)
        }
        viewRender.setChildren(renderableChildren)
        // children node structure changed
        invalidate(2)
    }
}
