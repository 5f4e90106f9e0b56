/*
 * Image render node that also acts as its own URL delegate.
 */
package com.tencent.tdf.core.node.image

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode

class TDFImageNode(
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?
) : TDFRenderNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode), ITDFImageRenderDelegate {

    /**
     * Returns the match path the card context holds for the URL. If there is no match, or the
     * match has no path, the URL is returned unchanged.
     */
    override fun getAbsoluteImageUrl(url: String): String {
        return cardContext.getMatchImageInfo(url)?.matchPath ?: url
    }

}
