/*
 * Reads a for node's parameters from its binary node: the expression id, the names for the loop
 * index and item, and one body node info that serves as the template for every iteration.
 */
package com.tencent.tdf.core.node.fornode

import com.tencent.tdf.core.node.ITDFForParams
import com.tencent.tdf.core.node.ITDFNodeParams
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.vectorlayout.protocol.FBForParams
import com.tencent.vectorlayout.protocol.FBTDFNode
import org.json.JSONArray

/**
 * For 控制流节点参数
 *
 * @param tdfNode TDF Node 二进制
 */
class TDFForNodeParams(tdfNode: FBTDFNode) : ITDFNodeParams,
    ITDFForParams {

    override val forAst: String
    override val forIndex: String
    override val forItem: String
    private val childNodeInfo: TDFNodeInfo

    init {
        val params = FBForParams()
        tdfNode.params(params)
        val node = params.body()
        childNodeInfo = TDFNodeInfo(node)
        forAst = params.forExprId()
        // Missing names fall back to "vl:for-index" and "item".
        forIndex = params.forIndex() ?: "vl:for-index"
        forItem = params.forItem() ?: "item"
    }

    /**
     * The index and data are ignored, so every child gets the same body node info.
     */
    override fun childNodeInfo(index: Int, childDataArray: JSONArray): TDFNodeInfo? {
        return childNodeInfo
    }

    override fun tagName(): String {
        return "for"
    }
}
