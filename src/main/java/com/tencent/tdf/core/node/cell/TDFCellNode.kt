/*
 * Cell node type that adds nothing to the view node. It passes all five constructor arguments
 * through unchanged, so cells expand, render and release exactly as view nodes do.
 */
package com.tencent.tdf.core.node.cell

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode
import com.tencent.tdf.core.node.view.TDFViewNode

class TDFCellNode constructor(
    cardContext: TDFCardLikeContext,
    forContext: TDFForContext,
    nodeInfo: TDFNodeInfo,
    parentNode: TDFNode?,
    parentRenderNode: TDFRenderNode?
) : TDFViewNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode) {

}
