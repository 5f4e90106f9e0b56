/*
 * Holds a custom component's parameters, read once from the node's component params at
 * construction: its name and its path. The path is stored without a trailing ".card", so
 * "a/b.card" becomes "a/b". Widget params come from the same structure's parentInfo.
 */
package com.tencent.tdf.core.node.component

import com.tencent.tdf.core.node.render.TDFRenderNodeParams
import com.tencent.vectorlayout.protocol.FBComponentParams
import com.tencent.vectorlayout.protocol.FBTDFNode
import com.tencent.vectorlayout.protocol.FBWidgetParams

/**
 * 自定义组件参数
 */
class TDFComponentParams(tdfNode: FBTDFNode) : TDFRenderNodeParams(tdfNode) {

    override fun tagName(): String {
        return "component"
    }

    override fun getWidgetParams(tdfNode: FBTDFNode): FBWidgetParams {
        val fbParams = FBComponentParams()
        tdfNode.params(fbParams)
        return fbParams.parentInfo()
    }

    val componentName: String

    val componentPath: String

    init {
        val params = FBComponentParams()
        tdfNode.params(params)
        componentName = params.componentName()
        val componentPath = params.componentPath()
        // 去掉路径末尾的 .card
        this.componentPath = componentPath.removeSuffix(".card")
    }
}
