/*
 * Reads the if node's expression id and its true and false branch templates from the serialized
 * node. A missing branch stays null, and TDFIfNode then shows nothing for that outcome.
 */
package com.tencent.tdf.core.node.ifnode

import com.tencent.tdf.core.node.ITDFNodeParams
import com.tencent.tdf.core.node.TDFNodeInfo
import com.tencent.vectorlayout.protocol.FBIfParams
import com.tencent.vectorlayout.protocol.FBTDFNode

class TDFIfNodeParams (tdfNode: FBTDFNode) : ITDFNodeParams {

    override fun tagName(): String {
        return "if"
    }

    val ifExprId: String?
    val consequent: TDFNodeInfo?
    val alternate: TDFNodeInfo?

    init {
        val fbIfParams = FBIfParams()
        tdfNode.params(fbIfParams)

        ifExprId = fbIfParams.ifExprId()
        consequent = fbIfParams.consequent()?.let { TDFNodeInfo(it) }
        alternate = fbIfParams.alternate()?.let { TDFNodeInfo(it) }
    }

}
