/*
 * Declares the text node type, which adds no members and passes its card context, for-context,
 * node info and both parents straight to TDFRenderNode.
 */
package com.tencent.tdf.core.node.text

import com.tencent.tdf.core.TDFCardLikeContext
import com.tencent.tdf.core.node.TDFForContext
import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.tdf.core.node.render.TDFRenderNode

class TDFTextNode(cardContext: TDFCardLikeContext, forContext: TDFForContext, nodeInfo: TDFNodeInfo, parentNode: TDFNode?, parentRenderNode: TDFRenderNode?) : TDFRenderNode(cardContext, forContext, nodeInfo, parentNode, parentRenderNode) {

}
