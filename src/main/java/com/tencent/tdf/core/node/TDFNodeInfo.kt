/*
 * Mirrors a flat-buffer node description. Params come from the factory, a child info is built
 * recursively for every child, and the tag name falls back to empty when there are no params.
 */
package com.tencent.tdf.core.node

import com.tencent.tdf.core.node.render.TDFRenderNodeParams
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.vectorlayout.protocol.FBTDFNode

class TDFNodeInfo(fbNode: FBTDFNode) {

    val params: ITDFNodeParams? = TDFNodeFactory.createNodeParams(fbNode)

    val children = Array(fbNode.childrenLength()) {
        TDFNodeInfo(fbNode.children(it)!!)
    }

    val tagName: String = params?.tagName() ?: ""

    fun getStaticParamString(key: String): String? {
        // Gives null unless the params are render params whose static attribute for the key is an
        // attribute value.
        return ((params as? TDFRenderNodeParams)?.getStaticAttributes()?.get(key) as? TDFAttributeValue)?.rawValue
    }
}
